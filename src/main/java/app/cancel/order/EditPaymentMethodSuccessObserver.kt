/*
 * Wraps the server's EditPaymentMethodResponse in EditPaymentMethodSuccess and sets it on the view
 * model's LiveData. Setting value needs the main thread, which observeOn provides.
 */
package app.cancel.order

import app.helpcenter.state.EditPaymentMethodState
import com.velrevo.domain.models.helpcenter.EditPaymentMethodResponse
import io.reactivex.functions.Consumer

class EditPaymentMethodSuccessObserver(val viewModel: EditPaymentMethodViewModel) :
    Consumer<EditPaymentMethodResponse> {

    override fun accept(editPaymentMethodResponse: EditPaymentMethodResponse) {
        viewModel._editPaymentMethodLiveData.value =
            EditPaymentMethodState.EditPaymentMethodSuccess(editPaymentMethodResponse)
    }
}
