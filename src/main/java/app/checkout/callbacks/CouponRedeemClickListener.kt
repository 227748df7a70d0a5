/*
 * Toggles the coupons panel, but only after checkCreditsApplied reports false. Opening or closing
 * coupons always collapses the credits panel, so both panels are never expanded at once. When
 * credits are applied, the click changes nothing.
 */
package app.checkout.callbacks

import android.view.View
import com.velrevo.presentation.views.activities.checkout.CreditsAndCouponsActivity
import io.embrace.android.embracesdk.ViewSwazzledHooks

class CouponRedeemClickListener(val creditsAndCouponsActivity: CreditsAndCouponsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        val action = CreditsAndCouponsActivity.DEFAULT_STATE
        creditsAndCouponsActivity.checkCreditsApplied(object : (Boolean) -> Unit {
            override fun invoke(value: Boolean) {
                if (!value) {
                    // The coupon flag is flipped and rendered first. Credits are then forced
                    // closed and rendered, which mirrors CreditsToggleClickListener.
                    creditsAndCouponsActivity.couponsExpanded = !creditsAndCouponsActivity.couponsExpanded
                    creditsAndCouponsActivity.renderCoupons()
                    creditsAndCouponsActivity.creditsExpanded = false
                    creditsAndCouponsActivity.renderCredits(true)
                }
            }
        })
    }
}
