/*
 * On subscription, this posts Loading. postValue works from any thread, including the subscribing
 * one.
 */
package editorder

import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2
import app.editorder.state.OrderSubmitState

class ConfirmLoadingConsumer<T>(val viewModel: EditOrderViewModel2) :
    d_2<c_2> {

    override fun accept(t: c_2) {
        viewModel.confirmOrderState.postValue(OrderSubmitState.Loading)
    }
}
