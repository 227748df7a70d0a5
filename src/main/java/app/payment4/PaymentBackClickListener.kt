/*
 * Routes a click on any view to the change-payment-method activity's back handling, exactly as if
 * the user had pressed Back.
 */
package app.payment4

import android.view.View
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity

class PaymentBackClickListener(
    private val activity: ChangePaymentMethodActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
