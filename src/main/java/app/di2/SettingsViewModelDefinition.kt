/*
 * Assembles a PaymentMethodsViewModel from a SavedStateHandle fetched through safeGet, from
 * PaymentMethodRepositories and InstallmentsUseCase taken from the scope, and from four new
 * MutableLiveData holders, one per state type.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.injection.media.DependencyResolver.safeGet
import paymentmethods.PaymentMethodRepositories
import app.state3.EmptyState
import app.state3.ResultState
import app.state3.SecondaryState
import app.usecases.InstallmentsUseCase
import payment.methods.PaymentMethodsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object SettingsViewModelDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        // safeGet receives the SavedStateHandle class and index 0 along with the scope and the
        // arguments holder.
        val savedStateHandle = safeGet<SavedStateHandle>(scope, "\$receiver", parameters,
            "<name for destructuring parameter 0>", SavedStateHandle::class.java, 0)
        val repo = scope.get<PaymentMethodRepositories>()
        val useCase = scope.get<InstallmentsUseCase>()
        val liveData = MutableLiveData<SecondaryState>()
        val liveData2 = MutableLiveData<Unit>()
        val liveData3 = MutableLiveData<EmptyState>()
        val liveData4 = MutableLiveData<ResultState>()
        // The call order differs from the creation order: the use case comes before the
        // repositories, then the EmptyState, Unit, SecondaryState and ResultState holders.
        return PaymentMethodsViewModel(savedStateHandle, useCase, repo, liveData3, liveData2, liveData, liveData4)
    }
}
