/*
 * Handles a confirmation result. True finishes this activity and the activities below it in the
 * task with the same affinity; false calls refreshCartTotals(false).
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

class ConfirmResultHandler(
    private val activity: ConfirmOrderActivity,
) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            activity.finishAffinity()
        } else {
            activity.refreshCartTotals(false)
        }
    }
}
