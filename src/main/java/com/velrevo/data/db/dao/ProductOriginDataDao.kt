/*
 * Keeps origin data for products, keyed by product_id, and reads it back for the products present
 * in one cart modality.
 */
package com.velrevo.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrevo.data.db.entities.ProductOriginDataEntity
import com.velrevo.data.db.entities.queries.QueryProductWithOriginData
import io.reactivex.Completable as CompletionResult
import io.reactivex.Maybe as MaybeResult
import io.reactivex.Single as SingleResult

@Dao
abstract class ProductOriginDataDao {

    /**
     * The inner join keeps only origin rows whose product is in that cart.
     */
    @Query("select pod.* from products_origin_data as pod " +
            "inner join shopping_cart as shc on pod.product_id = shc.product_id " +
            "where shc.modality = :modality")
    abstract fun getProductsWithOriginData(modality: String): SingleResult<List<QueryProductWithOriginData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(productOriginData: ProductOriginDataEntity): CompletionResult

    /**
     * count(*) always returns one row, so the Maybe emits true or false rather than completing
     * empty.
     */
    @Query("select count(*) > 0 from products_origin_data where product_id = :id")
    abstract fun existProduct(id: Long): MaybeResult<Boolean>

    @Query("select id from shopping_cart where product_id = :productId " +
            "and modality = :modality")
    /**
     * Reads shopping_cart directly; the Maybe completes empty when the product is not in that
     * cart.
     */
    abstract fun getIdFromShoppingCartTable(productId: Long, modality: String): MaybeResult<Long>

    @Update
    abstract fun update(productOriginData: ProductOriginDataEntity): CompletionResult
}
