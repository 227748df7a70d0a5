/*
 * Fetches one page of a category's products for a cart and store.
 */
package app.contracts

import com.velrevo.domain.models.ProductDetail
import io.reactivex.Single as q_2

interface ProductListService {
    fun getProducts(cartId: Long, storeId: String, categoryId: Long, page: Int): q_2<List<ProductDetail>>
}
