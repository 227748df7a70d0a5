/*
 * Bundles the validation use case with the OrderResult LiveData that ValidationErrorConsumer and
 * ValidationSuccessAction write to.
 */
package app.prizes.viewmodel

import androidx.lifecycle.MutableLiveData
import prize.PrizesValidationUseCase
import app.state.OrderResult
import app.viewmodel.DisposableViewModel

class PrizesValidationViewModel(
        val prizesValidationUC: PrizesValidationUseCase,
        val prizesValidationStateMutableLiveData: MutableLiveData<OrderResult>
) : DisposableViewModel()
