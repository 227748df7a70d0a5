package app.contracts

import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import io.reactivex.Single as q_2

/**
 * Contract for products of a past order, one page at a time.
 */
interface CartFromOrderService {
    fun getCartFromOrder(legacyToken: String, storeId: Long, cityId: Int, page: Int): q_2<List<ProductsCartFromOrder>>
}
