/*
 * Builds a PaymentMethodsViewModel from a SavedStateHandle the caller supplies, four use cases
 * resolved from the scope, and a new MutableLiveData for each instance.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.payment.viewmodel.PaymentMethodsViewModel
import app.usecases.ConfigUseCase
import app.usecases.CreditCardsUseCase
import app.usecases.InstallmentsUseCase
import app.usecases.PaymentMethodUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * The SavedStateHandle is taken as the first passed parameter by position, so callers must pass it
 * first; the other arguments are positional too and follow the constructor's order.
 */
val CheckoutViewModelDefinition3: Function2<Scope2, ParametersHolder, PaymentMethodsViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        val savedStateHandle = paramsHolder.component1<SavedStateHandle>()
        PaymentMethodsViewModel(savedStateHandle,
            scope.get(InstallmentsUseCase::class),
            scope.get(CreditCardsUseCase::class),
            scope.get(PaymentMethodUseCase::class),
            scope.get(ConfigUseCase::class),
            MutableLiveData())
}
