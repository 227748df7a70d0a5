package jalvodex

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import io.reactivex.functions.Function

/**
 * Replaces an error with an empty list of prizes.
 */
internal object NoPrizesFallback : Function<Throwable, List<CampaignPrizeData>> {

    /**
     * Any error, whatever its type, becomes an empty list; the cause is dropped.
     */
    override fun apply(error: Throwable): List<CampaignPrizeData> = emptyList()
}
