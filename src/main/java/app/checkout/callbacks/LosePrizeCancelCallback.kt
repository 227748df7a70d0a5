/*
 * Only finishes ConfirmOrderActivity. Unlike LosePrizeConfirmCallback, it requests no totals, so
 * nothing in the order changes here.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

/** The user keeps the prize: the confirmation closes, back to the step that lost it (the payment method). */
class LosePrizeCancelCallback(private val activity: ConfirmOrderActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
