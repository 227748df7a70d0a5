/*
 * Appends each received page of store orders to the view model's list, advances its page counter,
 * then publishes that same list with the page's pagination.
 */
package app.orders4

import app.state.OrdersState
import com.velrevo.presentation.models.ordersStore.OrdersStoreResponse
import io.reactivex.functions.Consumer as d_2

class OrdersPageConsumer<T>(private val viewModel: OrdersStoreViewModel) : d_2<T> {
    override fun accept(t: T) {
        val response = t as OrdersStoreResponse
        viewModel.currentPage += 1
        viewModel.orders.addAll(response.orders)
        viewModel._orders.value = OrdersState.Success(viewModel.orders, response.pagination)
    }
}
