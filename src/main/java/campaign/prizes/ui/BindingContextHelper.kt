/*
 * Gives a prize-card binding its root view's context; the description argument is not used.
 */
package campaign.prizes.ui

import app.binding.ItemCampaignPrizeBinding

object BindingContextHelper {
    @JvmStatic
    fun ItemCampaignPrizeBinding.contextOf(description: String) = root.context
}
