/*
 * Builds a PaymentRetryViewModel from a SavedStateHandle obtained through safeGet and from
 * PaymentMethodRepositories and ConfigUseCase resolved from the scope, along with a fresh
 * MutableLiveData.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.injection.media.DependencyResolver.safeGet
import app.usecases.ConfigUseCase
import paymentmethods.PaymentMethodRepositories
import payment.methods.PaymentRetryViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object ProfileViewModelDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        // safeGet receives the scope, the arguments, the SavedStateHandle class and index 0,
        // together with two fixed strings.
        val savedStateHandle = safeGet<SavedStateHandle>(scope, "\$receiver", parameters,
            "<name for destructuring parameter 0>", SavedStateHandle::class.java, 0)
        val repo: PaymentMethodRepositories = scope.get()
        val config: ConfigUseCase = scope.get()
        return PaymentRetryViewModel(savedStateHandle, repo, config, MutableLiveData())
    }
}
