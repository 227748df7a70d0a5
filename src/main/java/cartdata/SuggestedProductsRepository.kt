/*
 * Fetches suggestions for the given cart products as a Single list, bounded by price arguments.
 */
package cartdata

import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.domain.models.cart.SuggestedProductsInCart
import io.reactivex.Single as q_2

interface SuggestedProductsRepository {
    fun getSuggestedProducts(cartProducts: List<Product>, maxPrice: String, minPrice: Int, priceLessKey: String): q_2<List<SuggestedProductsInCart>>
}
