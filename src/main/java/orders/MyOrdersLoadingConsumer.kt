/*
 * Sets the Loading state when the orders request is subscribed; postValue lets this run from any
 * thread.
 */
package orders

import app.state.OrdersResult
import io.reactivex.functions.Consumer as d_2

class MyOrdersLoadingConsumer<T>(private val viewModel: MyOrdersViewModel) : d_2<T> {

    override fun accept(t: T) {
        viewModel._myOrdersLiveData.postValue(OrdersResult.Loading)
    }

}
