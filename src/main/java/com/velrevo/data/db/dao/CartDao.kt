/*
 * Reads and writes shopping_cart rows, each holding a product's quantity and pricing inside a cart
 * keyed by its modality string. The companion's SQL fragments share one pricing rule: special
 * price for up to quantity_special_price units, and regular price beyond that. They are spliced
 * into several queries so that totals, savings and unit counts agree. changeProductsModality
 * chains three statements in one transaction to merge carts, and reads return plain values,
 * LiveData, Single or Observable.
 */
package com.velrevo.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.db.entities.queries.QueryCartQuantityByModality
import com.velrevo.data.db.entities.queries.QuerySumSpecialAndRegularPrice
import com.velrevo.data.db.entities.queries.QuerySumVolumetryWeight
import com.velrevo.domain.models.product.ProductType
import io.reactivex.Single as DeferredResult
import io.reactivex.Observable as ResultStream

@Dao
abstract class CartDao {

    companion object {
        /**
         * Per-row total, exposed as column total_with_discount and read through alias shc. A limit
         * of 0 gives every unit the special price; otherwise only the first quantity_special_price
         * units get it, and special_price 0 means all units pay price. Example: price 10, special
         * 8, limit 3, quantity 5 gives 8*3 + 10*2 = 44; with limit 0 it gives 40.
         */
        private const val QueryContentForCalculateTotalWithSpecialPrice = """
            case
                when (shc.special_price > 0 and shc.quantity_special_price = 0) then (shc.special_price * shc.cart_quantity)
                when (shc.special_price > 0 and shc.cart_quantity > shc.quantity_special_price) then (shc.special_price * shc.quantity_special_price) + (shc.price * abs(shc.cart_quantity - shc.quantity_special_price)) 
                when (shc.cart_quantity <= shc.quantity_special_price and shc.special_price > 0 and shc.quantity_special_price > 0) then (shc.special_price * shc.cart_quantity) 
                else (shc.price * shc.cart_quantity) end total_with_discount 
        """

        /**
         * Same rule on unaliased columns, summed into column total; over no rows SUM yields NULL.
         */
        private const val QueryContentForCalculateTotalWithSpecialPriceSum = """
            sum(case 
                when (special_price > 0 and quantity_special_price = 0) then (special_price * cart_quantity)
                when (special_price > 0 and cart_quantity > quantity_special_price) then (special_price * quantity_special_price) + (price * abs(cart_quantity - quantity_special_price)) 
                when (cart_quantity <= quantity_special_price and special_price > 0 and quantity_special_price > 0) then (special_price * cart_quantity) 
                else (price * cart_quantity) end) total 
        """

        /**
         * Discounted units times (price - special_price), summed as sum_discount. Example: price
         * 10, special 8, limit 3, quantity 5 counts 3 units and gives 6, which matches 50 - 44
         * from the total fragment. A row with special_price and limit both 0 adds 0.
         */
        private const val QueryRegularAndSpecialPriceDifference = """
            sum(
                case 
                    when quantity_special_price = 0 and special_price > 0 then cart_quantity
                    when (cart_quantity > quantity_special_price) then quantity_special_price
                    else cart_quantity end * (price - special_price)
            ) sum_discount
        """

        private const val QueryCartQuantity = """
            sum(cart_quantity)
        """

        /**
         * Per-unit volume and weight are scaled by quantity; two units of volume 1.5 add 3.0.
         */
        private const val QueryTotalProductsVolumetrySum = """
            sum(volume * cart_quantity) as volume,
            sum(weight * cart_quantity) as weight
        """

        /**
         * Units billed at the special price: the limit once the quantity reaches it, else the
         * whole quantity. Limit 3 with quantity 5 gives 3; limit 0 with quantity 5 gives 5.
         */
        private const val QueryTotalProductsWithDiscount = """
            sum(
                case 
                    when (quantity_special_price > 0 and cart_quantity >= quantity_special_price) then quantity_special_price 
                    else cart_quantity end)
        """

    }

    /**
     * REPLACE removes a row that conflicts on a unique key before inserting; the result is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(product: CartEntity): Long

    @Delete
    abstract fun delete(product: CartEntity): Int

    // Moves the products of one cart into another, merging quantities of products already in both
    @Transaction
    open fun changeProductsModality(fromModality: String, toModality: String) {
        // Merges first. If from holds A x2 and B x1 and to holds A x3, to becomes A x5, while the
        // from rows stay behind for clearCart.
        updateModalityWhenProductsExistInDifferentCarts(fromModality, toModality)
        // Then relabels B x1 into the target; A is skipped because it already exists there.
        updateModalityWhenProductOnlyExistsInASingleCart(fromModality, toModality)
        // Must run last, since it deletes the from rows whose quantities the merge reads.
        // @Transaction commits all three steps together or none of them.
        clearCart(fromModality)
    }

    @Update
    abstract fun update(product: CartEntity)

    /**
     * The correlated subquery fetches the same product's fromModality quantity. The IN filter
     * restricts the update to products present in both carts, so the subquery always finds a row
     * and never adds NULL.
     */
    @Query("update shopping_cart set cart_quantity = cart_quantity + " +
            "(select shc.cart_quantity from shopping_cart as shc " +
            "where shc.product_id = shopping_cart.product_id and shc.modality = :fromModality) " +
            "where modality = :toModality " +
            "and product_id in (select product_id from shopping_cart where modality = :fromModality)")
    abstract fun updateModalityWhenProductsExistInDifferentCarts(
            fromModality: String,
            toModality: String
    )

    /**
     * Skipping products already in the target keeps the relabel from creating a second row for
     * them.
     */
    @Query("update shopping_cart set modality = :toModality " +
            "where modality = :fromModality " +
            "and product_id not in (select product_id from shopping_cart where modality = :toModality)")
    abstract fun updateModalityWhenProductOnlyExistsInASingleCart(
            fromModality: String,
            toModality: String
    )

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(vararg products: CartEntity)

    @Query("delete from shopping_cart where modality = :modality")
    abstract fun clearCart(modality: String)

    /**
     * Empties every modality at once and must be called from a coroutine.
     */
    @Query("delete from shopping_cart")
    abstract suspend fun deleteAllShoppingBagProducts()

    /**
     * The inner joins drop cart rows that lack a products or stores match, so those rows add
     * nothing to the sum.
     */
    @Query("select ${QueryRegularAndSpecialPriceDifference} from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "inner join stores as s on p.store_id = s.id " +
            "where shc.modality = :modality")
    abstract fun getSumSpecialAndRegularPrice(modality: String): QuerySumSpecialAndRegularPrice

    @Query("select ${QueryRegularAndSpecialPriceDifference} from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "inner join stores as s on p.store_id = s.id where shc.modality = :modality")
    abstract fun getSumSpecialAndRegularPriceLiveData(modality: String): LiveData<QuerySumSpecialAndRegularPrice>

    @Query("select shc.*, $QueryContentForCalculateTotalWithSpecialPrice from shopping_cart as shc " +
            "where shc.modality = :modality")
    abstract fun getAll(modality: String): List<CartEntityWithTotal>

    @Query("select shc.*, $QueryContentForCalculateTotalWithSpecialPrice from shopping_cart as shc " +
            "where shc.modality = :cartModality")
    abstract fun getProductsByModality(cartModality: String): List<CartEntityWithTotal>

    @Query("select $QueryCartQuantity from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "where p.type = :productType and shc.modality = :modality")
    abstract fun getCartCountByType(productType: ProductType, modality: String): LiveData<Int>

    /**
     * Returns one row per modality; the sum is aliased cart_quantity so it maps onto the result
     * class.
     */
    @Query("select shc.modality, $QueryCartQuantity as cart_quantity from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "where p.type = :productType group by shc.modality")
    abstract fun getCartQuantityByModality(productType: ProductType): DeferredResult<List<QueryCartQuantityByModality>>

    @Query("select cart_quantity from shopping_cart where product_id = :productId and modality = :modality")
    abstract fun getCartQuantityFromProduct(productId: Long, modality: String): Int

    /**
     * Counts rows, not units: three of one product and one of another give 2.
     */
    @Query("select count(*) from shopping_cart where modality = :modality")
    abstract fun getCountDifferentProducts(modality: String): Int

    /**
     * Only rows with special_price > 0 enter, so the sum counts units billed at the special price.
     */
    @Query("select $QueryTotalProductsWithDiscount from shopping_cart " +
            "where special_price > 0 and modality = :modality")
    abstract fun getProductsCartQuantityWithSpecialPrice(modality: String): Int

    @Query("select ${QueryContentForCalculateTotalWithSpecialPriceSum} from shopping_cart where modality = :modality")
    abstract fun getTotalWithDiscount(modality: String): Double

    @Query("select ${QueryContentForCalculateTotalWithSpecialPriceSum} from shopping_cart where product_id = :productId " +
            "and modality = :modality")
    abstract fun getTotalWithDiscountByProduct(productId: Long, modality: String): Double

    @Query("select ${QueryContentForCalculateTotalWithSpecialPriceSum} from shopping_cart " +
            "where modality = :modality")
    abstract fun getTotalWithDiscountLiveData(modality: String): LiveData<Double>

    /**
     * Returns only rows whose quantity has reached a positive limit, so rows with limit 0 never
     * appear; the join also drops rows without a product.
     */
    @Query("select shc.* from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "where shc.quantity_special_price > 0 and shc.cart_quantity >= shc.quantity_special_price " +
            "and shc.modality = :modality")
    abstract fun getProductsWithSpecialPrice(modality: String): List<CartEntity>

    /**
     * True only when the cart row and its products row both exist.
     */
    @Query("select count(*) > 0 from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id where product_id = :productId and shc.modality = :modality")
    abstract fun existProduct(productId: Long, modality: String): Boolean

    /**
     * When no row matches, nothing changes, so the row must already exist.
     */
    @Query("update shopping_cart set cart_quantity = cart_quantity + 1 " +
            "where product_id = :productId and modality = :modality")
    abstract fun increaseQuantity(productId: Long, modality: String)

    @Transaction
    open fun decreaseQuantityTransaction(productId: Long, modality: String) {
        decreaseQuantity(productId, modality)
    }

    @Query("update shopping_cart set cart_quantity = cart_quantity - 1 " +
            "where product_id = :productId and modality = :modality")
    abstract fun decreaseQuantity(productId: Long, modality: String)

    @Query("select shc.id from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "where product_id = :productId and shc.modality = :modality")
    abstract fun getId(productId: Long, modality: String): Long

    @Query("select shc.* from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "where product_id = :id and shc.modality = :modality")
    abstract fun getProduct(id: Long, modality: String): CartEntity?

    @Query("update shopping_cart set cart_quantity = :quantity " +
            "where product_id = :productId and modality = :modality")
    /**
     * Sets an absolute quantity, unlike the one-step increase and decrease.
     */
    abstract fun updateProductQuantity(productId: Long, quantity: Int, modality: String)

    /**
     * Adds price - special_price once per row, not per unit, and only for rows with limit 0; price
     * 10, special 8, quantity 5 adds 2.
     */
    @Query("select sum(price - special_price) as sum from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "inner join stores as s on p.store_id = s.id where special_price > 0 and quantity_special_price = 0 " +
            "and shc.modality = :modality")
    abstract fun getTotalSavings(modality: String): Double

    @Query("select sum(price - special_price) as sum from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "inner join stores as s on p.store_id = s.id where special_price > 0 and " +
            "quantity_special_price = 0 and shc.modality = :modality")
    abstract fun getTotalSavingsLiveData(modality: String): LiveData<Double>

    /**
     * The Observable re-emits the volume and weight totals whenever the queried tables change.
     */
    @Query("select $QueryTotalProductsVolumetrySum from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "inner join stores as s on p.store_id = s.id where shc.modality = :modality")
    abstract fun getTotalVolumetricWeight(modality: String): ResultStream<QuerySumVolumetryWeight>

    /**
     * Returns the number of deleted rows, which is 0 when the product was not in that cart.
     */
    @Query("delete from shopping_cart where product_id = :idProduct and modality = :modality")
    abstract fun deleteById(idProduct: Long, modality: String): Int

    /**
     * Counts through the products join, so rows without a product do not make the cart non-empty.
     */
    @Query("select count(*) = 0 from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "where shc.modality = :modality")
    abstract fun isCartEmpty(modality: String): Boolean

    /**
     * Replaces the three inputs that every total and savings fragment reads; quantity stays as it
     * is.
     */
    @Query("update shopping_cart set price = :price, special_price = :specialPrice, " +
            "quantity_special_price = :quantitySpecialPrice " +
            "where product_id = :product_id and modality = :modality")
    abstract fun updatePrice(
            product_id: Long,
            price: Double,
            specialPrice: Double,
            quantitySpecialPrice: Int,
            modality: String
    )

    @Query("select $QueryContentForCalculateTotalWithSpecialPrice from shopping_cart as shc " +
            "inner join products as p on shc.product_id = p.id " +
            "where shc.modality = :modality")
    abstract fun haveDiscountDomicile(modality: String): Boolean
}
