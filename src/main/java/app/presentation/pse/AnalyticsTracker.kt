/*
 * Retries a PSE transaction and reports its progress as PseState on the exposed LiveData, so
 * observers see Loading, then Success or Idle. retryTransaction passes its seven strings unchanged
 * to retryTransactionPse. It registers the subscription with addDisposable so the view model's
 * disposal can end it.
 */
package app.presentation.pse

import androidx.lifecycle.MutableLiveData
import app.payment.PseState
import app.presentation.applySchedulers
import app.viewmodel.DisposableViewModel
import pse2.RetryTransactionParams

class AnalyticsTracker(
        val retryTransactionPseMutableLiveData: MutableLiveData<PseState>,
        private val retryTransactionPseUC: RetryTransactionParams,

) : DisposableViewModel() {
fun retryTransaction(
    paymentMethod: String,
    reference: String,
    personType: String,
    bankCode: String,
    documentType: String,
    identityNumber: String,
    name: String,
) {
    addDisposable(
        retryTransactionPseUC.retryTransactionPse(
            paymentMethod,
            reference,
            personType,
            bankCode,
            documentType,
            identityNumber,
            name,
        )
            .doOnSubscribe {
                // postValue lets Loading be set from whichever thread the subscription happens on.
                retryTransactionPseMutableLiveData.postValue(
                    PseState.Loading,
                )
            }
            .applySchedulers()
            .subscribe(
                {

                    retryTransactionPseMutableLiveData.value =
                        PseState.Success(
                            psePaymentUrl = it.psePaymentUrl,
                        )
                },
                {

                    // Any failure returns the state to Idle rather than to a distinct error state,
                    // and the throwable is dropped.
                    retryTransactionPseMutableLiveData.value =
                        PseState.Idle
                },
            ),
    )
}
}
