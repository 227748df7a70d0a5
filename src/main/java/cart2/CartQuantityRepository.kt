/*
 * Reads per-modality cart quantities for a product type from CartDao and maps each row into a
 * domain CartQuantity inside the returned Single.
 */
package cart2

import com.velrevo.data.db.dao.CartDao
import com.velrevo.data.db.entities.queries.QueryCartQuantityByModality
import com.velrevo.domain.models.cart.CartQuantity
import com.velrevo.domain.models.product.ProductType
import io.reactivex.Single as q_2

class CartQuantityRepository(private val cartDao: CartDao) : cartdata.CartQuantityRepository {

    override fun getCartQuantities(productType: ProductType): q_2<List<CartQuantity>> {
        return cartDao.getCartQuantityByModality(productType)
                .map { quantitiesFromDb: List<QueryCartQuantityByModality> ->
                    quantitiesFromDb.map { CartQuantity(it.cartQuantity, it.modality) }
                }
    }
}
