/*
 * Fetches one page of a store's orders for an action, with an optional filter and a page size.
 */
package app.contracts

import com.velrevo.domain.models.ordersStore.OrdersStoreResponse
import io.reactivex.Single as q_2

interface OrdersStoreService {
    fun getOrdersStore(
        token: String,
        storeId: Int,
        action: String,
        filter: String?,
        page: Int,
        limit: Int,
    ): q_2<OrdersStoreResponse>
}
