package jalvodex

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import io.reactivex.functions.Function
import io.reactivex.Single

/**
 * Emits the first campaign prize of the list when none of its campaigns is valid;
 * a list holding a valid campaign ends in Single.just(null).
 */
internal object FirstValidCampaignMapper : Function<List<CampaignPrizeData>, Single<CampaignPrizeData?>> {

    override fun apply(prizes: List<CampaignPrizeData>): Single<CampaignPrizeData?> {
        // One valid campaign anywhere yields null, whatever its position. An empty list also gives
        // null, through firstOrNull.
        return if (prizes.any{ it.isCampaignValid }){
            Single.just(null)
        } else
            Single.just(prizes.firstOrNull())
    }
}
