/*
 * Keeps ConfirmOrderActivity open and calls refreshCartTotals with true; the activity decides what
 * the new totals show.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

/** The user goes on without the prize: the totals are asked again with the savings updated. */
class LosePrizeConfirmCallback(private val activity: ConfirmOrderActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshCartTotals(true)
    }
}
