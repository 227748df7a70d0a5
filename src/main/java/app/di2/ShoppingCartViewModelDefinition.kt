/*
 * Builds a ConfirmOrderViewModel from eight dependencies resolved from the scope and two new
 * MutableLiveData instances. The AnalyticsTracker used here comes from app.checkout2.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.account3.ConfirmOrderViewModel
import app.deliverytime.ConfirmOrderUseCase
import app.usecases.AddressSelectionProvider
import app.usecases.ConfigUseCase
import app.usecases.PaymentMethodUseCase
import app.usecases.SessionUseCase
import app.usecases.StoreInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.checkout2.AnalyticsTracker
import app.mapper.SessionService

/**
 * All arguments are positional, so the eight lookups and the two trailing MutableLiveData must
 * match the constructor's parameter order exactly.
 */
val ShoppingCartViewModelDefinition: Function2<Scope2, ParametersHolder, ConfirmOrderViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        ConfirmOrderViewModel(
            scope.get(ConfirmOrderUseCase::class),
            scope.get(AddressSelectionProvider::class),
            scope.get(ConfigUseCase::class),
            scope.get(PaymentMethodUseCase::class),
            scope.get(AnalyticsTracker::class),
            scope.get(SessionUseCase::class),
            scope.get(StoreInteractor::class),
            scope.get(SessionService::class),
            MutableLiveData(), MutableLiveData())
}
