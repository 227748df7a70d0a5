/*
 * Redeems a campaign gift by submitting it for the configured store and returns the API's
 * Completable as it is.
 */
package prize.repository

import app.network.api2.CampaignGiftOrderApi
import app.prefs2.StoreConfigPrefs
import app.prize.PrizeRedeemRepository
import io.reactivex.Completable as a_2

class PrizesValidationRepositoryImpl(
    private val prizesValidationApi: CampaignGiftOrderApi,
    private val storePreferences: StoreConfigPrefs
) : PrizeRedeemRepository {
    override fun redeemPrize(m2CustomerId: Long): a_2 {
        // m2CustomerId is passed as the orderId argument.
        return prizesValidationApi.submitCampaignGift(
            storeId = storePreferences.storeId,
            orderId = m2CustomerId
        )
    }
}
