/*
 * Contract for searching products by name, with an offset and limit, emitting one ProductModel.
 */
package cart

import io.reactivex.Single as Single2
import com.velrevo.domain.models.cart.ProductModel

interface ProductSearchRepository {

    fun searchProducts(
        productName: String,
        offset: Int,
        limit: Int
    ): Single2<ProductModel>
}
