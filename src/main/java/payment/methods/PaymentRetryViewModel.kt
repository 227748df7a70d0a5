/*
 * Exposes the retry count for the payment retry screen, read from its SavedStateHandle.
 */
package payment.methods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.usecases.ConfigUseCase
import app.viewmodel.DisposableViewModel
import paymentmethods.PaymentMethodRepositories

class PaymentRetryViewModel(
    val stateUI: SavedStateHandle,
    changePaymentMethodUC: PaymentMethodRepositories,
    val configUC: ConfigUseCase,
    _changePaymentState: MutableLiveData<Any?>
) : DisposableViewModel() {

    /**
     * The key differs from the one the methods screen reads; 0 when unset.
     */
    fun getNumberOfRetries() = stateUI.get<Int>("NUMBER_OF_RETRIES") ?: 0
}
