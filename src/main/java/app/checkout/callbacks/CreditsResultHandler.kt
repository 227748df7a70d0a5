/*
 * Refreshes the credits on the credits and coupons screen only when the result is true; false does
 * nothing.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.CreditsAndCouponsActivity

class CreditsResultHandler(
    private val activity: CreditsAndCouponsActivity,
) : (Boolean) -> Unit {
    override fun invoke(isRefreshed: Boolean) {
        if (isRefreshed) {
            activity.refreshCredits()
        }
    }
}
