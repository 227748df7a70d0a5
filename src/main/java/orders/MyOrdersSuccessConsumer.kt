/*
 * On a successful orders response, advances the view model's page so the next load fetches the
 * following page, then publishes the orders and pagination.
 */
package orders

import app.state.OrdersResult
import com.velrevo.presentation.models.orders.MyOrdersResponse
import io.reactivex.functions.Consumer as d_2

class MyOrdersSuccessConsumer<T>(private val viewModel: MyOrdersViewModel) : d_2<T> {
    override fun accept(t: T) {
        (t as MyOrdersResponse).also {
            viewModel.page++
            viewModel._myOrdersLiveData.value = OrdersResult.Success(it.orders, it.pagination)
        }
    }
}
