/*
 * Opens the campaign's terms and conditions URL in WebViewActivity, using the prizeData last
 * stored on the fragment by PrizeDataObserver, with an empty string as the third argument.
 */
package app.campaigns.ui

import com.velrevo.presentation.views.fragments.campaigns.CampaignDetailFragment
import com.velrevo.ui.WebViewActivity
import io.reactivex.functions.Consumer as Consumer2

class TermsClickConsumer<T>(private val fragment: CampaignDetailFragment) : Consumer2<T> {
    override fun accept(t: T) {
        val context = fragment.requireContext()
        val url = fragment.prizeData.urlTermsAndConditions
        WebViewActivity.Starter.open(context, url, "")
    }
}
