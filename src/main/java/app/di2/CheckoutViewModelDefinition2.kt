/*
 * Assembles an OrderScoreViewModel from two use cases resolved from the Koin scope and two new
 * MutableLiveData holders, one for RatingResult and one for RatingUiState.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.orderscore.OrderScoreViewModel
import app.review.RatingResult
import app.review.RatingUiState
import app.usecases.OrderScoreUseCase
import app.usecases.PositiveScoreInteractor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object CheckoutViewModelDefinition2 : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        val interactor = scope.get<PositiveScoreInteractor>()
        val useCase = scope.get<OrderScoreUseCase>()
        val liveData = MutableLiveData<RatingResult>()
        val liveData2 = MutableLiveData<RatingUiState>()
        // The RatingUiState holder is passed before the RatingResult holder, the reverse of the
        // order in which they are created.
        return OrderScoreViewModel(interactor, useCase, liveData2, liveData)
    }
}
