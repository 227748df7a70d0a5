/*
 * On any error from the stream it subscribes to, sets the cancel-order screen state to
 * ScreenState.Loading and does not read the error.
 */
package app.cancel.order

import app.helpcenter.state.ScreenState
import io.reactivex.functions.Consumer

internal class CancelOrderErrorConsumer<T>(private val viewModel: CancelOrderViewModel) : Consumer<T> {
    override fun accept(t: T) {
            viewModel._cancelOrderOrderState.value = ScreenState.Loading
    }
}
