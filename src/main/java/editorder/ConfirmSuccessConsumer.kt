/*
 * When confirmation succeeds, this sets the state to Done and ignores the returned cart totals.
 * Assigning value requires the main thread.
 */
package editorder

import com.velrevo.domain.models.editOrder.CartTotalsEditOrder
import io.reactivex.functions.Consumer as d_2
import app.editorder.state.OrderSubmitState

class ConfirmSuccessConsumer<T>(val viewModel: EditOrderViewModel2) :
    d_2<CartTotalsEditOrder> {

    override fun accept(t: CartTotalsEditOrder) {
        viewModel.confirmOrderState.value = OrderSubmitState.Done
    }
}
