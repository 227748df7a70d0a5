/*
 * Declares campaign queries by uuid, city code and type: a Completable sync result, a synchronous
 * existence check, prizes as a Single, a LiveData prize for an amount, and a nullable campaign id.
 */
package campaign.prize

import androidx.lifecycle.LiveData
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import io.reactivex.Completable as a_2
import io.reactivex.Single as q_2

interface CampaignRepository {
    
    fun getSyncResult(): a_2

    fun hasCampaign(uuid: String, cityCode: String, type: String): Boolean

    fun getCampaignPrizes(uuid: String, cityCode: String, type: String): q_2<List<CampaignPrizeData>>

    fun getPrizeForAmount(uuid: String, cityCode: String, type: String, amount: Double): LiveData<CampaignPrizeData?>

    fun getCampaignId(uuid: String, cityCode: String): Long?
    
}
