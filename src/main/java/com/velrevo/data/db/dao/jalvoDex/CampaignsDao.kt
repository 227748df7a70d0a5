/*
 * Answers campaign questions for one store cart, matching stores_campaigns.store_id_modality
 * against the modality key of shopping_cart rows. Most reads join campaigns, prizes and
 * stores_campaigns, left join the matching cart rows, and group per campaign and prize. They
 * compute cart_total with the same special-price rule the cart uses, and HAVING clauses compare it
 * with minimum_order_amount to decide whether a campaign is won or would be lost after a removal.
 * The campaign_valid and campaign_viewed flags, set by the update methods, decide what the
 * participate and not-viewed queries return.
 */
package com.velrevo.data.db.dao.jalvoDex

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrevo.data.db.entities.jalvoDex.CampaignEntity
import com.velrevo.data.db.entities.queries.QueryCampaignPrizeData
import io.reactivex.Completable as CompletionResult
import io.reactivex.Single as DeferredResult
import io.reactivex.Observable as ResultStream
import io.reactivex.Maybe as MaybeResult
import io.reactivex.Single as SingleResult

@Dao
abstract class CampaignsDao {

    companion object {
        /**
         * An inline table of the allowed campaign_type and prize_type pairs. Queries that prepend
         * it and join types keep only prizes whose pair is listed; it must come before select, as
         * a WITH clause.
         */
        private const val CAMPAIGNS_SUPPORTED = """
            WITH types (campaign_type, prize_type) AS 
            (VALUES ('general', 'free_delivery'), ('payment_method', 'order_amount'))
        """

        /**
         * A shared select list mapped onto the prize-data result. It ends with a comma, so the
         * next token must be another expression, here the cart total.
         */
        private const val COLUMNS_CAMPAIGN_PRIZE_DATA = """
            campaigns.id AS campaign_id, prizes.prize_id, campaigns.brand, campaigns.campaign_type,  
            campaigns.start_date, campaigns.end_date, campaigns.is_acquisition, 
            campaigns.limit_to_apply, campaigns.minimum_order_amount, 
            campaigns.url_terms_and_conditions, campaigns.logo, campaigns.campaign_viewed, 
            campaigns.campaign_valid, campaigns.tag, prizes.prize_type, prizes.discount_type, 
            prizes.discount_amount, prizes.maximum_discount_per_order,
        """

        /**
         * Sums each cart row under the special-price rule: limit 0 prices every unit at
         * special_price; otherwise units past the limit pay price. For example, price 10, special
         * 8, limit 3, quantity 5 gives 44. Through the left join, a store with no cart rows sums
         * only NULLs, so cart_total is NULL and any comparison with the minimum fails.
         */
        private const val SUM_CART_TOTAL = """
            SUM(CASE 
            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)
            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) 
            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) 
            ELSE (shopping_cart.price * shopping_cart.cart_quantity) 
            END)
        """
    }

    /**
     * True when the store has at least one campaign flagged valid, whatever the cart holds.
     */
    @Query("""
                select count(*) > 0 from campaigns 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                where stores_campaigns.store_id_modality = :storeIdModality and campaigns.campaign_valid = 1
            """)
    abstract fun thereAreCampaignsForStore(
            storeIdModality: String
    ): DeferredResult<Boolean>

    /**
     * Returns every supported prize of the store's valid campaigns, one row per campaign and
     * prize, with the cart total whether or not it reaches the minimum.
     */
    @Query("""
                $CAMPAIGNS_SUPPORTED
                select $COLUMNS_CAMPAIGN_PRIZE_DATA $SUM_CART_TOTAL as cart_total from campaigns 
                inner join types on types.campaign_type = campaigns.campaign_type 
                inner join prizes on prizes.campaign_id = campaigns.id and prizes.prize_type = types.prize_type 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where stores_campaigns.store_id_modality = :storeIdModality and campaigns.campaign_valid = 1 
                group by campaigns.id, prizes.prize_id
            """)
    abstract fun getCampaignPrizeDataParticipate(storeIdModality: String): DeferredResult<List<QueryCampaignPrizeData>>

    /**
     * Same as the participate query, but for campaigns with campaign_valid = 0.
     */
    @Query("""
                $CAMPAIGNS_SUPPORTED
                select $COLUMNS_CAMPAIGN_PRIZE_DATA $SUM_CART_TOTAL as cart_total from campaigns 
                inner join types on types.campaign_type = campaigns.campaign_type 
                inner join prizes on prizes.campaign_id = campaigns.id and prizes.prize_type = types.prize_type 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where stores_campaigns.store_id_modality = :storeIdModality and campaigns.campaign_valid = 0 
                group by campaigns.id, prizes.prize_id
            """)
    abstract fun getCampaignPrizeDataNoParticipate(storeIdModality: String): DeferredResult<List<QueryCampaignPrizeData>>

    /**
     * There is no supported-pair filter here, and cart rows of every linked store add into one
     * cart_total. The Single yields only the first grouped row and errors when the campaign has no
     * prize or store link.
     */
    @Query("""
                select $COLUMNS_CAMPAIGN_PRIZE_DATA $SUM_CART_TOTAL as cart_total from campaigns 
                inner join prizes on prizes.campaign_id = campaigns.id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where campaigns.id = :campaignId 
                group by campaigns.id, prizes.prize_id
            """)
    abstract fun getCampaignPrizeDataById(campaignId: Long): DeferredResult<QueryCampaignPrizeData>

    /**
     * Keeps groups whose cart_total reaches the minimum and returns one of them; without ORDER BY,
     * the choice among several winners is unspecified. The Maybe completes empty when none
     * qualifies, e.g. a total of 44 against a minimum of 50.
     */
    @Query("""
                select $COLUMNS_CAMPAIGN_PRIZE_DATA $SUM_CART_TOTAL as cart_total from campaigns 
                inner join prizes on prizes.campaign_id = campaigns.id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where campaigns.campaign_type = :campaignType and prizes.prize_type = :prizeType 
                and stores_campaigns.store_id_modality = :storeIdModality 
                group by campaigns.id, prizes.prize_id 
                having cart_total >= campaigns.minimum_order_amount 
                limit 1
            """)
    abstract fun getCampaignPrizeDataWinner(
            campaignType: String,
            prizeType: String,
            storeIdModality: String
    ): MaybeResult<QueryCampaignPrizeData>

    /**
     * Subtracts the product's price * cart_quantity, without its special price, from the cart
     * total, and returns a campaign whose remainder falls below the minimum. Example: total 60,
     * minimum 50, product at 10 x 2 leaves 40, so the id is returned.
     */
    @Query("""
                select campaigns.id from campaigns 
                inner join prizes on prizes.campaign_id = campaigns.id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where campaigns.campaign_type = :campaignType and prizes.prize_type = :prizeType 
                and stores_campaigns.store_id_modality = :storeIdModality 
                group by campaigns.id 
                having ($SUM_CART_TOTAL - SUM(CASE WHEN shopping_cart.product_id = :productId 
                THEN shopping_cart.price * shopping_cart.cart_quantity ELSE 0 END)) < campaigns.minimum_order_amount 
                limit 1
            """)
    abstract fun thereIsACampaignWinnerDeletingProduct(
            productId: Long,
            campaignType: String,
            prizeType: String,
            storeIdModality: String
    ): MaybeResult<Long>

    /**
     * Removes one unit's price instead; MAX picks the product's price because other rows
     * contribute 0. For example, total 52, minimum 50, price 10 leaves 42 and counts 1. The outer
     * count always yields a row, so the Maybe emits a number, possibly 0.
     */
    @Query("""
                select count(*) from (select campaigns.id from campaigns 
                inner join prizes on prizes.campaign_id = campaigns.id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where campaigns.campaign_type = :campaignType and prizes.prize_type = :prizeType 
                and stores_campaigns.store_id_modality = :storeIdModality 
                group by campaigns.id 
                having ($SUM_CART_TOTAL - MAX(CASE WHEN shopping_cart.product_id = :productId 
                THEN shopping_cart.price ELSE 0 END)) < campaigns.minimum_order_amount)
            """)
    abstract fun thereIsACampaignWinnerDecreasingProduct(
            productId: Long,
            campaignType: String,
            prizeType: String,
            storeIdModality: String
    ): MaybeResult<Int>

    /**
     * Picks the campaign with the earliest start_date without checking the minimum order amount.
     */
    @Query("""
                select $COLUMNS_CAMPAIGN_PRIZE_DATA $SUM_CART_TOTAL as cart_total from campaigns 
                inner join prizes on prizes.campaign_id = campaigns.id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where campaigns.campaign_type = :campaignType and prizes.prize_type = :prizeType 
                and stores_campaigns.store_id_modality = :storeIdModality 
                group by campaigns.id, prizes.prize_id 
                order by campaigns.start_date 
                limit 1
            """)
    abstract fun getFirstCampaignPrizeDataPaymentMethod(
            campaignType: String,
            prizeType: String,
            storeIdModality: String
    ): MaybeResult<QueryCampaignPrizeData>

    /**
     * Returns every matching campaign and prize pair whose cart_total reaches the minimum; the
     * list is empty when none does.
     */
    @Query("""
                select $COLUMNS_CAMPAIGN_PRIZE_DATA $SUM_CART_TOTAL as cart_total from campaigns 
                inner join prizes on prizes.campaign_id = campaigns.id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where campaigns.campaign_type = :campaignType and prizes.prize_type = :prizeType 
                and stores_campaigns.store_id_modality = :storeIdModality 
                group by campaigns.id, prizes.prize_id 
                having cart_total >= campaigns.minimum_order_amount
            """)
    abstract fun getCampaignsPrizeDataWinner(
            campaignType: String,
            prizeType: String,
            storeIdModality: String
    ): DeferredResult<List<QueryCampaignPrizeData>>

    /**
     * Room expands :prizesId into one bound value per id; the Single returns only the first row
     * even when several prizes match.
     */
    @Query("""
                select $COLUMNS_CAMPAIGN_PRIZE_DATA $SUM_CART_TOTAL as cart_total from campaigns 
                inner join prizes on prizes.campaign_id = campaigns.id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where prizes.prize_id in (:prizesId) 
                group by campaigns.id, prizes.prize_id
            """)
    abstract fun getCampaignPrizeDataCheckout(prizesId: List<Long>): DeferredResult<QueryCampaignPrizeData>

    /**
     * A blocking check that is true when at least one matching campaign's cart_total reaches its
     * minimum; the inner grouping lists each campaign at most once.
     */
    @Query("""
                select count(*) > 0 from (select campaigns.id from campaigns 
                inner join prizes on prizes.campaign_id = campaigns.id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where campaigns.campaign_type = :campaignType and prizes.prize_type = :prizeType 
                and stores_campaigns.store_id_modality = :storeIdModality 
                group by campaigns.id 
                having $SUM_CART_TOTAL >= campaigns.minimum_order_amount)
            """)
    abstract fun thereIsACampaignWon(
            campaignType: String,
            prizeType: String,
            storeIdModality: String
    ): Boolean

    /**
     * Returns all campaigns linked to the store, regardless of validity, viewed state or cart
     * contents.
     */
    @Query("""
                select campaigns.* from campaigns 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                where stores_campaigns.store_id_modality = :storeIdModality
            """)
    abstract fun getCampaignsByStoreId(storeIdModality: String): List<CampaignEntity>

    /**
     * Returns null when no campaign of that store has the tag; with several, the first row is
     * returned.
     */
    @Query("""
                select campaigns.id from campaigns 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                where campaigns.tag = :tag and stores_campaigns.store_id_modality = :storeIdModality
            """)
    abstract fun getCampaignIdByTag(tag: String, storeIdModality: String): Long?

    @Query("delete from campaigns where id = :campaignId")
    abstract fun deleteCampaignByCampaignId(campaignId: Long)

    /**
     * Deletes only campaigns flagged with campaign_valid = 0.
     */
    @Query("delete from campaigns where campaign_valid = 0")
    abstract fun deleteCampaignsInvalid(): CompletionResult

    /**
     * Setting campaign_viewed to 1 removes the campaign from
     * thereIsACampaignNoViewedAndParticipate.
     */
    @Query("update campaigns set campaign_viewed = 1 where id = :campaignId")
    abstract fun updateColumnViewedCampaign(campaignId: Long): CompletionResult

    /**
     * Marks the campaign valid, which moves it from the no-participate query to the participate
     * one.
     */
    @Query("update campaigns set campaign_valid = 1 where id = :campaignId")
    abstract fun updateColumnValidCampaignById(campaignId: Long)

    /**
     * Updates the row matched by primary key; nothing is written when no row matches.
     */
    @Update
    abstract fun updateCampaign(campaign: CampaignEntity)

    /**
     * REPLACE overwrites a conflicting campaign row and returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCampaign(campaign: CampaignEntity): Long

    /**
     * The Observable re-emits whenever the queried tables change, so viewed or validity updates
     * appear without another call.
     */
    @Query("""
                select count(*) > 0 from campaigns 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                where stores_campaigns.store_id_modality = :storeIdModality 
                and campaigns.campaign_viewed = 0 and campaigns.campaign_valid = 1
            """)
    abstract fun thereIsACampaignNoViewedAndParticipate(storeIdModality: String): ResultStream<Boolean>

    /**
     * Filters on the caller's minimumOrderAmount rather than on cart_total, so a campaign counts
     * when its minimum is at or below that amount. The LiveData holds null when nothing matches.
     */
    @Query("""
                select $COLUMNS_CAMPAIGN_PRIZE_DATA $SUM_CART_TOTAL as cart_total from campaigns 
                inner join prizes on prizes.campaign_id = campaigns.id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where campaigns.campaign_type = :campaignType and prizes.prize_type = :prizeType 
                and stores_campaigns.store_id_modality = :storeIdModality 
                and campaigns.minimum_order_amount <= :minimumOrderAmount 
                group by campaigns.id, prizes.prize_id 
                limit 1
            """)
    abstract fun getCampaignPrizeDataWinnerLiveData(
            campaignType: String,
            prizeType: String,
            storeIdModality: String,
            minimumOrderAmount: Double
    ): LiveData<QueryCampaignPrizeData?>

    /**
     * LiveData form of getCampaignPrizeDataById, re-run when the queried tables change.
     */
    @Query("""
                select $COLUMNS_CAMPAIGN_PRIZE_DATA $SUM_CART_TOTAL as cart_total from campaigns 
                inner join prizes on prizes.campaign_id = campaigns.id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where campaigns.id = :campaignId 
                group by campaigns.id, prizes.prize_id
            """)
    abstract fun getCampaignPrizeDataByIdLiveData(campaignId: Long): LiveData<QueryCampaignPrizeData>
}
