/*
 * Declares local storage for campaign prizes: reading prizes by id, by city or by uuid, city and
 * type, reading and setting a redeemed flag per prize, saving JalvoDex lists under a campaign id,
 * and marking a campaign viewed. Results come as Rx types, Single for one value, Maybe where a
 * prize may be absent, Completable for writes without a value and Observable for the campaign
 * stream, plus LiveData for a watched prize; deletePrize returns nothing.
 */
package campaign.prize

import androidx.lifecycle.LiveData
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.domain.models.jalvoDex.JalvoDex
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as h_2
import io.reactivex.Observable as k_2
import io.reactivex.Single as q_2

interface JalvoDexLocalRepository {

    fun getPrizeById(id: Long): q_2<CampaignPrizeData>

    fun getPrizesByIds(id: List<Long>): q_2<CampaignPrizeData>

    fun getPrizeIds(uuid: String, cityCode: String, type: String): q_2<List<Long>>

    fun isPrizeRedeemed(prizeId: Long, uuid: String, cityCode: String, type: String): q_2<Boolean>

    fun markPrizeRedeemed(prizeId: Long, uuid: String, cityCode: String, type: String): q_2<Boolean>

    fun getActivePrizes(cityCode: String): q_2<List<CampaignPrizeData>>

    fun getPrizesByCity(cityCode: String): q_2<List<CampaignPrizeData>>

    fun deletePrize(prizeId: Long)

    fun saveJalvoDex(prizes: List<JalvoDex>, campaignId: String): a_2

    fun hasPendingPrizes(cityCode: String): q_2<Boolean>

    fun observePrize(id: Long): LiveData<CampaignPrizeData?>

    fun observeCampaign(cityCode: String): k_2<Boolean>

    fun getPendingPrizeIds(uuid: String, cityCode: String, type: String): q_2<List<Long>>

    fun getPrizeSingle(cityCode: String): h_2<CampaignPrizeData>

    /** Marks the campaign as viewed. */
    fun markCampaignViewed(campaignId: Long): a_2

    fun getPrizeOnce(uuid: String, cityCode: String, type: String): h_2<CampaignPrizeData>
}
