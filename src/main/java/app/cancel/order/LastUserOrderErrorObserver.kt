/*
 * Sets LastUserOrderState.Error on the help-center last-order LiveData, with the throwable's
 * message or "null" if absent. It needs the main thread.
 */
package app.cancel.order

import app.helpcenter.state.LastUserOrderState
import io.reactivex.functions.Consumer

class LastUserOrderErrorObserver(
    private val viewModel: HelpCenterMenuState
) : Consumer<Throwable> {

    override fun accept(ex: Throwable) {
        viewModel._lastUserOrderLiveData.value = LastUserOrderState.Error(ex.message.toString())
    }
}
