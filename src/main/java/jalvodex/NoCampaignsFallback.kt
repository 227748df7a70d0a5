package jalvodex

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import io.reactivex.functions.Function

/**
 * Replaces an error with an empty list of campaigns.
 */
internal object NoCampaignsFallback : Function<Throwable, List<CampaignPrizeData>> {

    /**
     * Every error type maps to the same empty list, and the cause is discarded.
     */
    override fun apply(error: Throwable): List<CampaignPrizeData> = emptyList()
}
