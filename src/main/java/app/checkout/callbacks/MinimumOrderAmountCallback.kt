/*
 * The button index which is never read, so every button of the alert finishes
 * ConfirmOrderActivity.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

/** The order is under the store's minimum: accepting the alert goes back to complete the cart. */
class MinimumOrderAmountCallback(private val activity: ConfirmOrderActivity) : (Int) -> Unit {
    override fun invoke(which: Int) {
        activity.finish()
    }
}
