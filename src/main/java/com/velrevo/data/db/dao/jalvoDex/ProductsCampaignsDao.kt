/*
 * Links products to campaigns in products_campaigns, replacing a conflicting link on insert and
 * removing every link of a product by its id.
 */
package com.velrevo.data.db.dao.jalvoDex

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrevo.data.db.entities.jalvoDex.ProductCampaignEntity

@Dao
abstract class ProductsCampaignsDao{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(productCampaign: ProductCampaignEntity)

    @Query("delete from products_campaigns where product_id = :productId")
    abstract fun deleteByProductId(productId: Long)
}
