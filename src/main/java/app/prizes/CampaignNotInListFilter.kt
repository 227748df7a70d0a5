/*
 * Predicate that is true for a campaign whose id matches none of the owner's allCampaigns.
 */
package app.prizes

import com.velrevo.domain.models.jalvoDex.JalvoDex

internal class CampaignNotInListFilter(
    private val owner: JalvoDexViewModel,
    private val campaigns: List<JalvoDex>
) : (JalvoDex) -> Boolean {
    override fun invoke(alraVo: JalvoDex): Boolean =
        owner.allCampaigns.none { it.id == alraVo.id }
}
