/*
 * Handles the retry tap on the payment method error screen by either closing the activity or
 * hiding the error and reloading the methods.
 */
package app.paymentmethod

import views.hide
import com.velrevo.presentation.views.activities.paymentMethod.PaymentMethodActivity
import kotlinx.android.synthetic.main.activity_payment_method_checkout.layoutError
import io.reactivex.functions.Consumer as Consumer2

class ErrorRetryConsumer(val activity: PaymentMethodActivity) :
    Consumer2<Unit> {
    override fun accept(it: Unit?) {
        // A retry count of 2 or more closes the screen. A count of 0 or 1 reloads the methods.
        if (activity.paymentMethodViewModel.getNumberOfRetries() > 1) {
            activity.finish()
        } else {
            // The error layout is hidden while the reload runs.
            activity.layoutError.hide()
            activity.paymentMethodViewModel.loadPaymentMethods()
        }
    }
}
