/*
 * Resolves a string resource through a prize-card binding's root context; the description argument
 * does not affect the lookup.
 */
package campaign.prizes.ui

import androidx.annotation.StringRes
import app.binding.ItemCampaignPrizeBinding

object BindingStringHelper {
    @JvmStatic
    fun ItemCampaignPrizeBinding.stringOf(description: String, @StringRes resId: Int) =
        root.context.getString(resId)
}
