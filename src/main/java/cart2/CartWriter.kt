/*
 * Forwards cart writes and checks to CartDao, scoping most calls with the store's storeIdModality.
 * exists, hasItems and hasQuantityOf turn a DAO call into a success flag: true when the call
 * returns, false when it throws.
 */
package cart2

import app.prefs2.StoreConfigPrefs
import cartdata.CartEntityDao
import com.velrevo.data.db.dao.CartDao
import com.velrevo.data.db.entities.CartEntity

class CartWriter(private val storePreferences: StoreConfigPrefs,
                 private val cartDao: CartDao) : CartEntityDao {
    // Deletes the product from the cart and returns the DAO's result
    override fun countByProductId(productId: Long): Int {
        return cartDao.deleteById(productId, storePreferences.storeIdModality)
    }

    override fun isEmpty(): Boolean {
        return cartDao.isCartEmpty(storePreferences.storeIdModality)
    }

    override fun insertAll(entities: List<CartEntity>) {
        // Spreads the list into the DAO's vararg insertAll; an empty list passes no entities.
        cartDao.insertAll(*entities.toTypedArray())
    }

    // Moves the cart products from one modality to another; false if that fails
    override fun exists(fromModality: String, toModality: String): Boolean {
        try {
            cartDao.changeProductsModality(fromModality, toModality)
            return true

        } catch (e: Exception) {
            // This is the only flag method that prints the stack trace before returning false.
            e.printStackTrace()
            return false
        }
    }

    override fun insert(product: CartEntity) {
        // Discards the id the DAO insert returns; insertAndGetId keeps it.
        cartDao.insert(product)
    }

    override fun insertAndGetId(entity: CartEntity): Long {
        return cartDao.insert(entity)
    }

    override fun getByIds(idsProducts: List<Int>): ArrayList<CartEntity> {
        val cartEntityList = ArrayList<CartEntity>()

        for (productId in idsProducts) {
            // Looks up each id under the current store modality and skips ids with no row, so the
            // result may be shorter than the input.
            val cartEntityResponse = cartDao.getProduct(productId.toLong(), storePreferences.storeIdModality)

            if (cartEntityResponse != null)
                cartEntityList.add(cartEntityResponse)
        }
        return cartEntityList
    }

    override fun updatePrices(productId: Long, price: Double, specialPrice: Double, specialPriceQuantity: Int) {
        // Uses the same DAO update as CartPriceUpdater, but with the store's modality instead of a
        // supplied one.
        cartDao.updatePrice(productId, price, specialPrice, specialPriceQuantity, storePreferences.storeIdModality)
    }

    // Increases the product's quantity in the cart
    override fun deleteById(productId: Long) {
        cartDao.increaseQuantity(productId, storePreferences.storeIdModality)
    }

    // Clears the cart of the current store; false if that fails
    override fun hasItems(): Boolean {
        try {
            // This call takes the store modality, while clearCart passes none.
            cartDao.clearCart(storePreferences.storeIdModality)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    override suspend fun clearCart() {
        // Because this is a suspend function, callers must invoke it from a coroutine; the DAO
        // call takes no modality argument.
        cartDao.deleteAllShoppingBagProducts()
    }

    override fun hasQuantityOf(productId: Long, newQuantity: Int): Boolean {
        return try {
            // Passes newQuantity for the product under the store's modality and returns true once
            // the update returns.
            cartDao.updateProductQuantity(productId, newQuantity, storePreferences.storeIdModality)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun deleteByProductId(productId: Long) {
        cartDao.decreaseQuantityTransaction(productId, storePreferences.storeIdModality)
    }

    override fun existsById(productId: Long): Boolean {
        return cartDao.existProduct(productId, storePreferences.storeIdModality)
    }
}
