/*
 * Reads campaign and prize data for a store from the local database through CampaignsDao and
 * PrizesDao, and mostly returns the DAO results unchanged as RxJava types or LiveData.
 * saveJalvoDex syncs a received campaign list with one store's stored rows: matching campaigns are
 * updated and new ones are inserted. Each campaign's prize rows are rebuilt from its prizes list
 * by toPrizeEntities and keyed by the local row id. Stored rows that no received campaign matches
 * are then passed to updateColumnValidCampaignById.
 */
package app.campaigns.prize

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import app.prizes.mapping.CampaignEntityMapper

import com.velrevo.data.db.dao.jalvoDex.CampaignsDao
import com.velrevo.data.db.dao.jalvoDex.PrizesDao
import com.velrevo.data.db.entities.jalvoDex.PrizeEntity
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.domain.models.jalvoDex.CampaignType
import com.velrevo.domain.models.jalvoDex.PrizeType
import com.velrevo.domain.models.jalvoDex.JalvoDex

import campaign.prize.JalvoDexLocalRepository as PrizesCampaignLocalRepository

import io.reactivex.Completable as a_2
import io.reactivex.Maybe as h_2
import io.reactivex.Observable as k_2
import io.reactivex.Single as q_2


/**
 * prize campaign repository to get campaigns
 */
class AlraVoRepository(
    private val campaignsDao: CampaignsDao,
    private val prizesDao: PrizesDao,
    private val jalvoDexMapper: CampaignEntityMapper
) : PrizesCampaignLocalRepository {

    override fun getActivePrizes(storeIdModality: String): q_2<List<CampaignPrizeData>> =
        campaignsDao.getCampaignPrizeDataParticipate(storeIdModality).map { it }

    /**
     * The index is the position in the whole DAO list, so a payment-method campaign is kept only
     * when it comes first, and other types are always kept. Example: types [PAYMENT_METHOD, A,
     * PAYMENT_METHOD] keep indexes 0 and 1, while [A, PAYMENT_METHOD] keeps only index 0.
     */
    override fun getPrizesByCity(storeIdModality: String): q_2<List<CampaignPrizeData>> =
        campaignsDao.getCampaignPrizeDataNoParticipate(storeIdModality).map { listCampaign ->
            listCampaign.filterIndexed { index, campaignPrizeData ->
                !(campaignPrizeData.campaignType == CampaignType.PAYMENT_METHOD.type && index > 0)
            }
        }

    override fun getPrizeOnce(
        storeIdModality: String,
        campaignsType: String,
        prizesType: String
    ): h_2<CampaignPrizeData> {
        return campaignsDao.getCampaignPrizeDataWinner(campaignsType, prizesType, storeIdModality).map { it }
    }
    override fun getPrizesByIds(prizesId: List<Long>): q_2<CampaignPrizeData> =
        campaignsDao.getCampaignPrizeDataCheckout(prizesId).map { it }

    override fun getPrizeIds(
        storeIdModality: String,
        campaignsType: String,
        prizesType: String
    ): q_2<List<Long>> {
        return prizesDao.getPrizesIdCampaignGeneral(storeIdModality, campaignsType, prizesType)
    }

    override fun getPendingPrizeIds(
        storeIdModality: String,
        campaignsType: String,
        prizesType: String
    ): q_2<List<Long>> {
        return prizesDao.getPrizeIdCampaignPaymentMethod(storeIdModality, campaignsType, prizesType)
    }

    /**
     * The query is fixed to payment-method campaigns with an ORDER_AMOUNT prize, and only the
     * store key comes from the caller.
     */
    override fun getPrizeSingle(storeIdModality: String): h_2<CampaignPrizeData> =
        campaignsDao.getFirstCampaignPrizeDataPaymentMethod(
            CampaignType.PAYMENT_METHOD.type,
            PrizeType.ORDER_AMOUNT.type,
            storeIdModality,
        ).map { it }

    override fun getPrizeById(campaignId: Long): q_2<CampaignPrizeData> =
        campaignsDao.getCampaignPrizeDataById(campaignId).map { it }

    override fun observePrize(campaignId: Long): LiveData<CampaignPrizeData?> =
        Transformations.map(
            campaignsDao.getCampaignPrizeDataByIdLiveData(campaignId)
        ) { it }

    override fun deletePrize(campaignId: Long) {
        campaignsDao.deleteCampaignByCampaignId(campaignId)
    }

    override fun observeCampaign(storeIdModality: String): k_2<Boolean> {
        val campaignsStates = campaignsDao.thereIsACampaignNoViewedAndParticipate(storeIdModality)
        return campaignsStates
    }

    override fun saveJalvoDex(
        prizesCampaigns: List<JalvoDex>,
        storeIdModality: String
    ): a_2 {
        // The body runs on each subscription, not when this method is called. If a DAO call
        // throws, Completable.create reports it through onError and onComplete is not reached.
        return a_2.create { completableEmitter ->
            val campaigns = campaignsDao.getCampaignsByStoreId(storeIdModality).toMutableList()
            prizesCampaigns.forEach { campaign ->
                val campaignSave = campaigns.find {
                    it.campaignId == campaign.id
                }
                if (campaignSave != null) {
                    // The local row id is reused and the stored isCampaignViewed value is carried
                    // into inCart, so an update keeps the row's identity and that flag.
                    val campaignEntity = jalvoDexMapper.mapToEntity(
                        input = campaign,
                        storeIdModality = storeIdModality,
                        localStoreId = campaignSave.id,
                        inCart = campaignSave.isCampaignViewed
                    )
                    campaignsDao.updateCampaign(campaignEntity)
                    val prizes = campaign.toPrizeEntities(campaignSave.id)
                    // Old prizes are deleted before the insert, so the stored prizes equal the
                    // received ones instead of piling up on every sync.
                    prizesDao.deletePrizesByCampaignId(campaignSave.id)
                    prizesDao.insertPrizes(prizes)
                    campaigns.remove(campaignSave)
                } else {
                    // A new row gets id 0L and inCart false, and insertCampaign returns the
                    // generated id that the prize rows then reference.
                    val campaignEntity = jalvoDexMapper.mapToEntity(
                        input = campaign,
                        storeIdModality = storeIdModality,
                        localStoreId = 0L,
                        inCart = false
                    )
                    val campaignId = campaignsDao.insertCampaign(campaignEntity)
                    val prizes = campaign.toPrizeEntities(campaignId)
                    prizesDao.insertPrizes(prizes)
                }
            }
            // stored campaigns that were not received anymore
            campaigns.forEach { campaign ->
                campaignsDao.updateColumnValidCampaignById(campaign.id)
            }
            // With an empty received list, every stored campaign of the store reaches
            // updateColumnValidCampaignById before completion.
            completableEmitter.onComplete()
        }
    }

    override fun markCampaignViewed(campaignId: Long): a_2 {
        return campaignsDao.updateColumnViewedCampaign(campaignId)
    }

    override fun isPrizeRedeemed(
        productId: Long,
        campaignType: String,
        prizeType: String,
        storeIdModality: String
    ): q_2<Boolean> {
        val winnerCampaign = campaignsDao.thereIsACampaignWinnerDeletingProduct(
            productId,
            campaignType,
            prizeType,
            storeIdModality
        )
        // Maybe.flatMapSingle turns an emitted campaign into true. An empty Maybe becomes a
        // NoSuchElementException, which onErrorResumeNext maps to false, as it does any DAO error.
        return winnerCampaign.flatMapSingle { q_2.just(true) }.onErrorResumeNext { _: Throwable -> q_2.just(false) }
    }

    override fun markPrizeRedeemed(
        productId: Long,
        campaignType: String,
        prizeType: String,
        storeIdModality: String
    ): q_2<Boolean> {
        val winnerCampaign = campaignsDao.thereIsACampaignWinnerDecreasingProduct(
            productId,
            campaignType,
            prizeType,
            storeIdModality
        )
        // Uses the same true/false mapping as isPrizeRedeemed, over the decreasing-product query.
        return winnerCampaign.flatMapSingle { q_2.just(true) }.onErrorResumeNext { _: Throwable -> q_2.just(false) }
    }

    override fun hasPendingPrizes(storeIdModality: String): q_2<Boolean> =
        campaignsDao.thereAreCampaignsForStore(storeIdModality)

    /**
     * convert to save data to prizes entities
     */
    private fun JalvoDex.toPrizeEntities(campaignId: Long): List<PrizeEntity> {
        // idCampaign holds the local campaign row id passed in. prizeId keeps
        // the remote prize id. An empty prize list maps to an empty list.
        return prizes.map { alraVo ->
            PrizeEntity(
                prizeId = alraVo.id,
                prizeType = alraVo.prizeType,
                discountAmount = alraVo.discountAmount,
                discountType = alraVo.discountType.type,
                maximumDiscountPerOrder = alraVo.maximumDiscountPerOrder,
                idCampaign = campaignId
            )
        }
    }
}
