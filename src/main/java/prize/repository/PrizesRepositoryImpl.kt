/*
 * Loads the gift prizes of a campaign for an order in the configured store and converts the raw
 * response into a Campaign.
 */
package prize.repository

import app.network.api2.CampaignPrizesApi
import app.prefs2.StoreConfigPrefs
import app.prize.AlraVoRepository
import com.velrevo.domain.models.prize.Campaign
import io.reactivex.Single as q_2

class PrizesRepositoryImpl(
    private val prizesApi: CampaignPrizesApi,
    private val storePreferences: StoreConfigPrefs
) : AlraVoRepository {
    /**
     * m2Id is sent as the orderId argument.
     */
    override fun getCampaign(m2Id: Long): q_2<Campaign> {
        return prizesApi.getCampaignGiftPrizes(
            storeId = storePreferences.storeId,
            orderId = m2Id
        ).map {
            // An exception thrown by the mapper inside map reaches subscribers as an error of the
            // returned Single.
            AlraVoMapper.apply(it)
        }
    }
}
