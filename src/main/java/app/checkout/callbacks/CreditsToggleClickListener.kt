/*
 * Expands or collapses the credits panel on click. Doing so always collapses the coupons panel, so
 * at most one panel is open.
 */
package app.checkout.callbacks

import android.view.View
import com.velrevo.presentation.views.activities.checkout.CreditsAndCouponsActivity
import io.embrace.android.embracesdk.ViewSwazzledHooks

class CreditsToggleClickListener(val creditsAndCouponsActivity: CreditsAndCouponsActivity) : View.OnClickListener {
    fun toggleCreditsAndCoupons() {
        creditsAndCouponsActivity.creditsExpanded = !creditsAndCouponsActivity.creditsExpanded
        // Credits are rendered before coupons, the reverse of the order used in
        // CouponRedeemClickListener.
        creditsAndCouponsActivity.renderCredits(true)
        creditsAndCouponsActivity.couponsExpanded = false
        creditsAndCouponsActivity.renderCoupons()
    }

    override fun onClick(view: View) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        toggleCreditsAndCoupons()
    }
}
