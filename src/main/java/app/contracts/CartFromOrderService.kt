/*
 * Fetches one page of products from an order for the given zone, as a Single list.
 */
package app.contracts

import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import io.reactivex.Single as q_2

interface CartFromOrderService {
    fun getProductsFromOrder(token: String, orderId: Long, pageNumberForOrderProducts: Int, zoneId: Int): q_2<List<ProductsCartFromOrder>>
}
