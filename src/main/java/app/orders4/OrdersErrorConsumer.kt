/*
 * Sets the view model's orders to an error state with flag true when a page request fails.
 */
package app.orders4

import app.state.OrdersState
import io.reactivex.functions.Consumer as d_2

class OrdersErrorConsumer<T>(private val viewModel: OrdersStoreViewModel) : d_2<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        viewModel._orders.value = OrdersState.Error(true)
    }
}
