/*
 * Builds a ReorderViewModel from seven dependencies resolved in the scope plus three objects made
 * fresh per call: two LiveData holders and a job.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.cart.reorder.ReorderUseCases
import app.util.newJob
import app.util.Event
import org.koin.core.scope.Scope
import app.coroutines.CoroutineContextProvider
import app.json.ApiResponseParser
import orderdetails.OrderDetailsState
import org.koin.core.parameter.ParametersHolder
import app.usecases.FirebaseRemoteConfigUseCase as RemoteConfigRepository
import reorder.ReorderViewModel
import app.usecases.ConfigUseCase
import app.usecases.OrderDetailsUseCase
import app.usecases.SessionUseCase

/**
 * Resuelve, en el contexto de [scope], las dependencias y devuelve una nueva instancia de
 * [ReorderViewModel].
 *
 * Dependencias:
 *  * [app.usecases.SessionUseCase]
 *  * [app.usecases.ConfigUseCase]
 *  * [app.usecases.OrderDetailsUseCase]
 *  * [app.cart.reorder.ReorderUseCases]
 *  * [dispatchers.CoroutineContextProvider]
 *  * [app.json.ApiResponseParser]
 *  * [remoteconfig.RemoteConfigRepository]
 */
object ReorderViewModelDefinition : Function2<Scope, ParametersHolder, ReorderViewModel> {
    
    /**
     * Every lookup runs before construction, so a missing registration fails here and no partly
     * built view model exists.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReorderViewModel {
        val d1 = scope.get<SessionUseCase>()
        val d2 = scope.get<ConfigUseCase>()
        val d3 = scope.get<OrderDetailsUseCase>()
        val d4 = scope.get<ReorderUseCases>()
        // New holders per call keep order-detail state and one-shot events from being shared
        // between view model instances.
        val d5 = MutableLiveData<OrderDetailsState>()
        val d6 = MutableLiveData<Event<Unit>>()
        val d7 = scope.get<CoroutineContextProvider>()
        val d8 = newJob()
        val d9 = scope.get<ApiResponseParser>()
        val d10 = scope.get<RemoteConfigRepository>()
        // Arguments follow the constructor's order, not the lookup order: the remote config (d10)
        // goes fifth, between the reorder use cases and the two LiveData holders.
        return ReorderViewModel(d1, d2, d3, d4, d10, d5, d6, d7, d8, d9)
    }
}
