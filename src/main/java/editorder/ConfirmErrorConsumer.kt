/*
 * This stores any confirmation failure as an Error state that wraps the throwable. Setting value
 * directly requires the main thread.
 */
package editorder

import io.reactivex.functions.Consumer as d_2
import app.editorder.state.OrderSubmitState

class ConfirmErrorConsumer<T>(val viewModel: EditOrderViewModel2) :
    d_2<Throwable> {

    override fun accept(t: Throwable) {
        viewModel.confirmOrderState.value = OrderSubmitState.Error(t)
    }
}
