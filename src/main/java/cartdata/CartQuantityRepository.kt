/*
 * Supplies cart quantities for one product type through an RxJava Single emitting a list.
 */
package cartdata

import com.velrevo.domain.models.cart.CartQuantity
import com.velrevo.domain.models.product.ProductType
import io.reactivex.Single as q_2

interface CartQuantityRepository {
    fun getCartQuantities(productType: ProductType): q_2<List<CartQuantity>>
}
