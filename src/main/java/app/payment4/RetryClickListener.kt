/*
 * Retry button handler. Once three or more retries are recorded it closes the activity; below that
 * it reloads payment methods for the activity's zone id and payment-method extra.
 */
package app.payment4

import android.view.View
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity

class RetryClickListener(private val activity: ChangePaymentMethodActivity) : View.OnClickListener {
    fun retryOrFinish() {
        // For example, a count of 2 triggers another load, while a count of 3 finishes the
        // activity.
        if (activity.paymentMethodsViewModel.getNumberOfRetries() >= 3) {
            activity.finish()
        } else {
            activity.paymentMethodsViewModel.loadPaymentMethods(
                activity.getZoneId(),
                activity.getPaymentMethodExtra()
            )
        }
    }

    override fun onClick(v: View?) {
        retryOrFinish()
    }
}
