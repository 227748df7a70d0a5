/*
 * Posts the loading state to the view model's orders LiveData when a page request is subscribed.
 */
package app.orders4

import app.state.OrdersState
import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2

class OrdersEmptyConsumer<T>(private val viewModel: OrdersStoreViewModel) : d_2<T> {
    override fun accept(t: T) {
        val disposable = t as c_2
        viewModel._orders.postValue(OrdersState.Loading)
    }
}
