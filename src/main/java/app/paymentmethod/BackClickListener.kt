/*
 * Handles a tap by handing it to the payment-method activity's back-press handling.
 */
package app.paymentmethod

import android.view.View
import com.velrevo.presentation.views.activities.paymentMethod.PaymentMethodActivity

/** Returns to the previous screen. */
internal class BackClickListener(private val activity: PaymentMethodActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
