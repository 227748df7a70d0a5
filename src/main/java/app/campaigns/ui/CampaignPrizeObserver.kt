/*
 * Fills the campaign detail header once the prize state has loaded, and marks the campaign as
 * viewed through the repository if the data says it was not yet viewed. That call is scheduled and
 * subscribed with a no-op completion handler and an error consumer, and the resulting disposable
 * is handed to the use case. Every Loaded state then selects the campaign tag in the prize view
 * model and formats the title and description. Failed and any other state are ignored.
 */
package app.campaigns.ui

import androidx.lifecycle.Observer
import app.json.PriceFormatter
import app.prizes.ErrorStateConsumer2
import app.prizes.NoOpRunnable
import com.velrevo.R
import com.velrevo.presentation.views.fragments.campaigns.CampaignDetailFragment
import app.presentation.applySchedulers
import state.PrizeBinState

class CampaignPrizeObserver<T>(private val fragment: CampaignDetailFragment) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is PrizeBinState.Loaded -> {
                val data = value.data
                if (!data.isCampaignViewed) {
                    val jalvoDexUseCase = fragment.jalvoDexUseCase
                    val idCampaign = data.idCampaign

                    // Nothing waits for this call: the header is filled straight after, whether or
                    // not the mark succeeds.
                    val completable = jalvoDexUseCase.jalvoDexUC.repository.markCampaignViewed(idCampaign)
                        .applySchedulers()
                        .subscribe(
                            NoOpRunnable,
                            ErrorStateConsumer2<Throwable?>(jalvoDexUseCase)
                        )
                    jalvoDexUseCase.addDisposable(completable)
                }

                // The tag is selected on every Loaded state, whether the campaign was viewed or
                // not.
                fragment.prizeViewModel.selectTag(data.campaignTag)
                val cache = fragment.cache
                val binding2 = fragment.binding!!
                val textView1 = binding2.txtCampaignDetailTitle
                val resId1 = R.string.campaign_campaign_detail_title
                val typeName = cache.getPrizeTypeName(data.prizeType)
                // The title format takes the prize type name first and the brand second.
                textView1.text = fragment.getString(resId1, typeName, data.brand)

                val textView2 = binding2.txtCampaignDetailDescription
                val resId2 = R.string.campaign_campaign_detail_description
                // The description format takes the formatted minimum order amount, then the brand,
                // then the prize type name, which is looked up again here.
                val formattedAmount = PriceFormatter.format(data.minimumOrderAmount)
                val name = fragment.cache.getPrizeTypeName(data.prizeType)
                textView2.text = fragment.getString(resId2, formattedAmount, data.brand, name)
            }
            PrizeBinState.Failed -> {}
            else -> {}
        }
    }
}
