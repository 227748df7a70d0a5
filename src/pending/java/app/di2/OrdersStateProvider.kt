package app.di2

import orders.OrdersState

object OrdersStateProvider : Function2<lu.a_2, iu.a_2, OrdersState> {
    /**
     * A new, empty OrdersState is built on every call.
     */
    override fun invoke(scope: lu.a_2, params: iu.a_2): OrdersState = OrdersState()
}
