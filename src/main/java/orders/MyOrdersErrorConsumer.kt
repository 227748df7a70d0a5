/*
 * Turns a failed orders request into an error state on the view model's LiveData. A
 * MessageException shows its own detail message, and any other error shows the generic
 * request-error string.
 */
package orders

import app.state.OrdersResult
import app.exception.MessageException
import com.velrevo.R
import io.reactivex.functions.Consumer as d_2

class MyOrdersErrorConsumer<T>(private val viewModel: MyOrdersViewModel) : d_2<T> {
    override fun accept(t: T) {
        // Uses setValue, so this must run on the main thread, where loadOrders observes the
        // result.
        viewModel._myOrdersLiveData.value = (t as Throwable).let {
            if (it is MessageException)
                OrdersResult.ErrorMessage(it.detailMessage)
            else OrdersResult.ErrorMessageResource(R.string.error_request)
        }
    }
}
