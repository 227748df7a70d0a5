/*
 * Builds a DeliveryTimesViewModel from delivery time, payment method and cart product dependencies
 * resolved from the scope, plus a fresh state holder.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.account3.DeliveryTimesViewModel
import app.deliverytime.DeliveryTimesManager
import app.usecases.CartProductsUseCase
import app.usecases.PaymentMethodUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Creation fails if any of the three scope lookups has no definition registered.
 */
val OrderViewModelDefinition: Function2<Scope2, ParametersHolder, DeliveryTimesViewModel> = { scope: Scope2, paramsHolder: ParametersHolder ->
    DeliveryTimesViewModel(
        deliveryTimesUseCase = scope.get(DeliveryTimesManager::class),
        deliveryTimesState = MutableLiveData(),
        paymentMethodLocalUseCase = scope.get(PaymentMethodUseCase::class),
        shoppingCartTotalsUseCase = scope.get(CartProductsUseCase::class)
    )
}
