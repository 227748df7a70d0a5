/*
 * On each emission, whatever the value, builds and shows the campaign's progress alert sheet.
 * Reaching 100 percent or more of the minimum order amount picks the winner dialog. Below that,
 * the title, description and end-date text come from the cache, which is told whether any amount
 * has accumulated yet. A tracker event is recorded, and then the sheet is shown only if the
 * fragment still has an activity.
 */
package app.campaigns.ui

import com.velrevo.R
import com.velrevo.presentation.views.fragments.campaigns.CampaignDetailFragment
import extensions.calculateProgressPercent
import io.reactivex.functions.Consumer as Consumer2

class PrizeAlertConsumer<T>(private val fragment: CampaignDetailFragment) : Consumer2<T> {
    override fun accept(t: T) {
        val data = fragment.prizeData
        // True as soon as any amount has accumulated. Exactly 0.0 counts as not participating.
        val accumulated = fragment.prizeData.campaignAccumulatedAmount != 0.0

        val dialog = if (calculateProgressPercent(data.campaignAccumulatedAmount, data.minimumOrderAmount) >= 100) {
            val title = fragment.getString(
                R.string.campaign_dialog_alert_title_winner,
                fragment.cache.getPrizeTypeName(data.prizeType), data.brand
            )
            val description = fragment.getString(R.string.campaign_dialog_alert_description_winner)
            fragment.newModalAlert(
                title, description, "",
                R.drawable.ic_progress_campaign,
                fragment.getString(R.string.btn_understand)
            )
        } else {
            val title = fragment.cache.getPrizeTitle(data, accumulated)
            val description = fragment.cache.getPrizeDescription(data, accumulated)
            val endDate = fragment.cache.getEndDateText(data)
            // The button reads as an acknowledgement when nothing has accumulated, and as a
            // participating label otherwise, in line with the flag above.
            val buttonText = if (data.campaignAccumulatedAmount == 0.0) {
                fragment.getString(R.string.btn_understand)
            } else {
                fragment.getString(R.string.campaign_dialog_alert_btn_participating)
            }
            fragment.newModalAlert(
                title, description, endDate,
                R.drawable.ic_gift_item_campaign,
                buttonText
            )
        }
        // Tracking runs before the show, so it is recorded even when there is no activity to show
        // the dialog on.
        fragment.cartUseCase.trackGiftProgressTrackerClicked()

        fragment.activity?.supportFragmentManager?.let {
            dialog.show(it, "AlertAlraVoSheetDialog")
        }
    }
}
