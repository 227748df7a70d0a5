package jalvodex

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import io.reactivex.functions.BiFunction

/**
 * Merges active campaigns and user campaigns.
 * The resulting list holds no duplicated elements and
 * lists the active campaigns first.
 */
internal object CampaignsMerger : BiFunction<List<CampaignPrizeData>, List<CampaignPrizeData>, List<CampaignPrizeData>> {

    override fun apply(
        campaignsActive: List<CampaignPrizeData>,
        campaignsUser: List<CampaignPrizeData>
    ): List<CampaignPrizeData> {
        // Repeats are found by equals, and insertion order is kept. Example: active [A, B] and
        // user [B, C] give [A, B, C].
        return LinkedHashSet<CampaignPrizeData>().apply {
            addAll(campaignsActive)
            addAll(campaignsUser)
        }.toList()
    }
}
