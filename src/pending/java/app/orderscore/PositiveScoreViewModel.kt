package app.orderscore

import androidx.lifecycle.MutableLiveData

import app.review.ExpectativeState
import app.usecases.ConfigUseCase
import app.usecases.PositiveScoreInteractor
import app.viewmodel.DisposableViewModel

/**
 * Holds only the answers state shared by the answer handlers.
 */
class PositiveScoreViewModel(
    private val positiveScoreUC: PositiveScoreInteractor,
    configUC: ConfigUseCase,
    val answersLiveData: MutableLiveData<ExpectativeState>
) : DisposableViewModel() {



}
