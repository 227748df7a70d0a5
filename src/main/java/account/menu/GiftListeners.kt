/*
 * Callbacks of the campaign dialogs on the order summary. Two of them record campaign ids in the
 * fragment's shownCampaignIds so those campaigns are not raised again; the third only navigates
 * back.
 */
package account.menu

import com.velrevo.domain.models.editOrder.CampaignError
import com.velrevo.domain.models.jalvoDex.JalvoDex

/** The lose-prize dialog was shown: its campaign is not raised again from this summary. */
class ViewedGiftListener(
    private val campaign: JalvoDex,
    private val fragment: LanviLixFragment,
    private val errors: List<CampaignError>
) : () -> Unit {
    override fun invoke() {
        // Only the campaign whose dialog was shown is recorded.
        fragment.shownCampaignIds.add(campaign.id)
    }
}

/** "Keep shopping": back to the product list, the order is not sent. */
class GiftClickListener(
    private val fragment: LanviLixFragment,
    private val errors: List<CampaignError>
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}

/** "Continue": the reported campaigns are given up and the order is sent. */
class GiftDismissListener(
    private val fragment: LanviLixFragment,
    private val errors: List<CampaignError>
) : () -> Unit {
    override fun invoke() {
        // The ids are recorded before confirmOrder runs, so they are already in the set when the
        // order is sent.
        fragment.shownCampaignIds.addAll(errors.map { it.campaignId })
        fragment.confirmOrder()
    }
}
