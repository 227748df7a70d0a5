/*
 * Looks up prize ids for a store's campaigns of a given type and prize type. It returns either
 * only those whose cart total reaches the campaign minimum or every prize regardless of the cart,
 * and it deletes or inserts a campaign's prizes.
 */
package com.velrevo.data.db.dao.jalvoDex

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrevo.data.db.entities.jalvoDex.PrizeEntity
import io.reactivex.Single as DeferredResult

@Dao
abstract class PrizesDao {

    companion object {
        /**
         * The same cart-total expression as in CampaignsDao, written as one escaped string:
         * special price for units up to quantity_special_price, or for all units when that limit
         * is 0, and price for the rest.
         */
        private const val SUM_CART_TOTAL = "\n            SUM(CASE \n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price = 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity)\n            WHEN (shopping_cart.special_price > 0 AND shopping_cart.cart_quantity > shopping_cart.quantity_special_price) THEN (shopping_cart.special_price * shopping_cart.quantity_special_price) + (shopping_cart.price * ABS(shopping_cart.cart_quantity - shopping_cart.quantity_special_price)) \n            WHEN (shopping_cart.cart_quantity <= shopping_cart.quantity_special_price AND shopping_cart.special_price > 0 AND shopping_cart.quantity_special_price > 0) THEN (shopping_cart.special_price * shopping_cart.cart_quantity) \n            ELSE (shopping_cart.price * shopping_cart.cart_quantity) \n            END)\n        "
    }

    /**
     * Grouped per prize, with the total summing the store's cart rows; a store without cart rows
     * sums to NULL and yields no ids.
     */
    @Query("""
                select prizes.prize_id from prizes 
                inner join campaigns on campaigns.id = prizes.campaign_id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                left join shopping_cart on shopping_cart.modality = stores_campaigns.store_id_modality 
                where campaigns.campaign_type = :campaignType and prizes.prize_type = :prizeType 
                and stores_campaigns.store_id_modality = :storeIdModality 
                group by prizes.prize_id 
                having $SUM_CART_TOTAL >= campaigns.minimum_order_amount
            """)
    abstract fun getPrizesIdCampaignGeneral(
            storeIdModality: String,
            campaignType: String,
            prizeType: String
    ): DeferredResult<List<Long>>

    /**
     * Returns prize ids without looking at the cart, so the minimum order amount plays no part.
     */
    @Query("""
                select prizes.prize_id from prizes 
                inner join campaigns on campaigns.id = prizes.campaign_id 
                inner join stores_campaigns on stores_campaigns.campaign_id = campaigns.id 
                where campaigns.campaign_type = :campaignType and prizes.prize_type = :prizeType 
                and stores_campaigns.store_id_modality = :storeIdModality
            """)
    abstract fun getPrizeIdCampaignPaymentMethod(
            storeIdModality: String,
            campaignType: String,
            prizeType: String
    ): DeferredResult<List<Long>>

    /**
     * Removes every prize that belongs to one campaign.
     */
    @Query("delete from prizes where campaign_id = :campaignId")
    abstract fun deletePrizesByCampaignId(campaignId: Long)

    /**
     * REPLACE overwrites prizes that conflict on a unique key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPrizes(prizes: List<PrizeEntity>)
}
