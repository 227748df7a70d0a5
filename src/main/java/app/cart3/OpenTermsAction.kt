/*
 * Opens the campaign prize's terms-and-conditions URL in WebViewActivity; requireContext means the
 * fragment must be attached when this runs.
 */
package app.cart3

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.ui.WebViewActivity

/**
 * Opens WebView to show prize terms and conditions.
 */
internal class OpenTermsAction(
    private val campaignPrize: CampaignPrizeData,
    private val fragment: CartFragment,
    position: Int,
) : () -> Unit {
    override fun invoke() {
        WebViewActivity.open(
            fragment.requireContext(),
            campaignPrize.urlTermsAndConditions,
            "",
        )
    }
}
