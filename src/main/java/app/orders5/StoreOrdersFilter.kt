/*
 * Keeps only the orders whose store id equals the cart modality, and returns a new response with
 * the pagination it received.
 */
package app.orders5

import com.velrevo.presentation.models.ordersStore.OrdersStore
import com.velrevo.presentation.models.ordersStore.OrdersStoreResponse
import io.reactivex.functions.Function as e_2

class StoreOrdersFilter<T, R>(private val dataSource: OrdersStoreDataSource) :
    e_2<OrdersStoreResponse, OrdersStoreResponse> {

    override fun apply(response: OrdersStoreResponse): OrdersStoreResponse {
        val pagination = response.pagination
        val ordersStore = mutableListOf<OrdersStore>()
        for (orderStore in response.orders) {
            // Orders with store ids 3, 5, 3 and modality 3 keep two orders; a null store matches
            // only a null modality.
            if (orderStore.store?.id == dataSource.storeModalityRepository.getCartModality()) {  //filtered by store modality id
                ordersStore.add(orderStore)
            }
        }
        // Pagination is passed through unchanged, so it still describes the unfiltered page.
        return OrdersStoreResponse(ordersStore, pagination)
    }
}
