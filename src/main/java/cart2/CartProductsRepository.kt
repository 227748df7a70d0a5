/*
 * Adapts CartDao to CartProductRepository for domain cart products, converting between CartEntity
 * rows and ProductModel with the two injected mappers; reads and deletes are scoped to the store's
 * storeIdModality.
 */
package cart2

import app.prefs2.StoreConfigPrefs
import cartdata.CartProductRepository
import com.velrevo.data.db.dao.CartDao
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.domain.models.cart.ProductModel

class CartProductsRepository(
        private val cartDao: CartDao,
        private val storePreferences: StoreConfigPrefs,
        private val mapperToDomain: (CartEntity) -> ProductModel,
        private val mapperToEntity: (ProductModel) -> CartEntity
) : CartProductRepository {
    override fun getProductsByIds(productsId: List<Int>): List<ProductModel> {
        return productsId
                .map { id ->
                    cartDao.getProduct(id.toLong(), storePreferences.storeIdModality)
                }
                .filterIsInstance<CartEntity>()
                .map { mapperToDomain(it) }
    }

    override fun saveProducts(products: List<ProductModel>) {
        products.forEach {
            cartDao.update(mapperToEntity(it))
        }
    }

    override fun deleteProducts(productsId: List<Int>) {
        productsId.forEach {
            cartDao.deleteById(it.toLong(), storePreferences.storeIdModality)
        }
    }
}
