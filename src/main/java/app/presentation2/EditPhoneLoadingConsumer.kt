/*
 * When the phone edit is subscribed, posts an Empty StoreState event to the phone LiveData;
 * postValue allows any thread.
 */
package app.presentation2

import app.util.Event
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import uistate.StoreState

class EditPhoneLoadingConsumer(
    private val viewModel: CartState
) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        viewModel._editUserPhoneLiveData.postValue(Event(StoreState.Empty))
    }
}
