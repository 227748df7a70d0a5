/*
 * Fetches one product's detail for a store, given as a string, and a city.
 */
package app.contracts

import com.velrevo.domain.models.ProductDetail
import io.reactivex.Single as q_2

interface ProductDetailService {
    fun fetchProductDetail(storeId: String, productId: Long, cityId: Int): q_2<ProductDetail>
}
