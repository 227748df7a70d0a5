/*
 * Opens the billing screen from the order confirmation screen whenever a Unit signal arrives. The
 * launch intent carries a true flag saying the billing screen was reached from order confirmation.
 */
package app.checkout.callbacks

import android.content.Intent
import com.velrevo.presentation.views.activities.checkout.BillingActivity
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import io.reactivex.functions.Consumer as d_2

class BillingNavigator(
    private val activity: ConfirmOrderActivity,
) : d_2<Unit> {
    override fun accept(signal: Unit) {
        val intent = Intent(activity, BillingActivity::class.java).apply {
            putExtra(
                "PARAMETER_COMES_FROM_CONFIRM_ORDER",
                true,
            )
        }
        activity.startActivity(intent)
    }
}
