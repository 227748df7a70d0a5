/*
 * When the stream completes, sets the cancel-order screen state to ScreenState.Loading with
 * setValue.
 */
package app.cancel.order

import app.helpcenter.state.ScreenState
import io.reactivex.functions.Action

internal class CancelOrderSuccessAction(private val viewModel: CancelOrderViewModel) : Action {
    override fun run() {
        viewModel._cancelOrderOrderState.value = ScreenState.Loading
    }
}
