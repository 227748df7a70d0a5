/*
 * Posts LastUserOrderState.Loading to the last-order LiveData on subscription. postValue delivers
 * it later on the main thread, so it works from any subscribing thread.
 */
package app.cancel.order

import app.helpcenter.state.LastUserOrderState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LastUserOrderLoadingObserver(
    private val viewModel: HelpCenterMenuState
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        viewModel._lastUserOrderLiveData.postValue(
            LastUserOrderState.Loading
        )
    }
}
