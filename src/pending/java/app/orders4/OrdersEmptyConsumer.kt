package app.orders4

import app.state.OrdersState
import ns.c_2
import os.d_2

class OrdersEmptyConsumer<T>(private val viewModel: OrdersStoreViewModel) : d_2<T> {
    override fun accept(t: T) {
        val disposable = t as c_2
        viewModel._orders.postValue(OrdersState.Loading)
    }
}
