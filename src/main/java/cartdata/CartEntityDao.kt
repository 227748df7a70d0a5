/*
 * Declares the cart-row store over CartEntity records: single and batch inserts, deletes by row or
 * product id, a full clear, a price and quantity update, and existence checks.
 */
package cartdata

import com.velrevo.data.db.entities.CartEntity

interface CartEntityDao {
    fun insert(cart: CartEntity)
    fun insertAndGetId(cart: CartEntity): Long

    fun deleteById(cartId: Long)

    fun deleteByProductId(productId: Long)

    fun insertAll(cart: List<CartEntity>)

    /**
     * This is the only suspending member; every other call returns its result directly.
     */
    suspend fun clearCart()

    fun isEmpty(): Boolean

    fun countByProductId(productId: Long): Int

    fun updatePrices(productId: Long, price: Double, specialPrice: Double, quantity: Int)

    fun getByIds(productIds: List<Int>) : ArrayList<CartEntity>

    fun existsById(id: Long): Boolean

    fun hasItems(): Boolean

    fun exists(id: String, productId: String): Boolean

    fun hasQuantityOf(productId: Long, quantity: Int): Boolean
}
