/*
 * Implements CampaignRepository by forwarding each call to CampaignsDao, passing the campaign
 * type, prize type and storeIdModality through unchanged. Results come back in the DAO's own form:
 * an Rx Completable or Single, LiveData, or a direct value.
 */
package app.campaigns.prize

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.velrevo.data.db.dao.jalvoDex.CampaignsDao
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import campaign.prize.CampaignRepository
import io.reactivex.Completable
import io.reactivex.Single

class CampaignPrizeRepositoryImpl(private val campaignsDao: CampaignsDao) : CampaignRepository {

    override fun getCampaignId(tag: String, storeIdModality: String) =
            campaignsDao.getCampaignIdByTag(tag, storeIdModality)

    override fun getSyncResult(): Completable =
            campaignsDao.deleteCampaignsInvalid()

    /**
     * Unlike the other methods, this returns a plain Boolean, so the query runs synchronously on
     * whichever thread calls it.
     */
    override fun hasCampaign(campaignType: String, prizeType: String, storeIdModality: String): Boolean {
        return campaignsDao.thereIsACampaignWon(campaignType, prizeType, storeIdModality)
    }

    override fun getCampaignPrizes(campaignType: String, prizeType: String, storeIdModality: String):
            Single<List<CampaignPrizeData>> {
        return campaignsDao.getCampaignsPrizeDataWinner(campaignType, prizeType, storeIdModality).map {
            it
        }
    }

    override fun getPrizeForAmount(campaignType: String, prizeType: String, storeIdModality: String, amount: Double):
            LiveData<CampaignPrizeData?> {
        // Transformations.map wraps the DAO LiveData, and each emitted value, possibly null, is
        // passed on as is.
        return Transformations.map(
                campaignsDao.getCampaignPrizeDataWinnerLiveData(campaignType, prizeType, storeIdModality, amount)
        ) {
            it
        }
    }
}
