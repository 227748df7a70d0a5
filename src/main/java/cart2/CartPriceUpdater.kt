/*
 * Writes incoming price changes into cart rows and reads cart rows back as presentation
 * ProductModel objects, with both paths scoped by the modality string from getCartModality.
 */
package cart2

import cartdata.CartPriceRepository
import com.velrevo.data.db.dao.CartDao
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.ProductPriceChangedModel

class CartPriceUpdater(private val cartDao: CartDao,
                       private val getCartModality: () -> String,
                       private val productCartMapper: (CartEntityWithTotal) -> ProductModel) : CartPriceRepository {
    override fun notifyPriceChanges(products: List<ProductPriceChangedModel>) {
        // There is one updatePrice call per product, and the modality supplier is called again
        // each time; an empty list makes no DAO calls.
        for (product in products) {
            cartDao.updatePrice(
                    product_id = product.id,
                    price = product.price,
                    specialPrice = product.specialPrice,
                    quantitySpecialPrice = product.quantitySpecialPrice,
                    modality = getCartModality()
            )
        }
    }

    override fun getProducts(): List<ProductModel> {
        return cartDao.getAll(getCartModality())
                .map {
                    productCartMapper(it)
                }
    }
}
