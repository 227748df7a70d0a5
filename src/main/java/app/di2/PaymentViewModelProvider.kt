/*
 * Koin factory that builds a PriteNoDetailViewModel from two dependencies resolved from the scope,
 * a new empty MutableLiveData and Dispatchers.Default.
 */
package app.di2

import androidx.lifecycle.MutableLiveData as a0_2
import app.priteno.PriteNoDependencies
import app.presentation2.PriteNoDetailViewModel
import app.stories.usecases.LocalStoriesDeps
import kotlinx.coroutines.Dispatchers

object PaymentViewModelProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PriteNoDetailViewModel> {
    /**
     * Each call creates a new view model and a new MutableLiveData, so no LiveData is shared
     * between instances.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): PriteNoDetailViewModel =
        PriteNoDetailViewModel(
            scope.get<PriteNoDependencies>(PriteNoDependencies::class, null, null),
            scope.get<LocalStoriesDeps>(LocalStoriesDeps::class, null, null),
            a0_2(),
            Dispatchers.Default
        )
}
