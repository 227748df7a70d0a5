/*
 * Posts Loading to the edit-payment-method LiveData at subscription. In the view model it sits
 * above subscribeOn, so it runs on an io thread and must post rather than set.
 */
package app.cancel.order

import app.helpcenter.state.EditPaymentMethodState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class EditPaymentMethodLoadingObserver(
    private val viewModel: EditPaymentMethodViewModel
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        viewModel._editPaymentMethodLiveData.postValue(
            EditPaymentMethodState.Loading
        )
    }
}
