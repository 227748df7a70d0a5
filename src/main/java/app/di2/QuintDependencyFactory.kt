/*
 * Koin factory for AddCreditCardUseCase that resolves five dependencies from the scope and ignores
 * call-time parameters.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.contracts.CheckoutAddressService
import app.contracts.CreditCardAddService
import app.contracts.UserSessionData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.store.repository.QuantityProvider
import app.usecases.AddCreditCardUseCase

object QuintDependencyFactory : Function2<Scope2, ParametersHolder, AddCreditCardUseCase> {
    /**
     * Order follows the constructor: card add service, auth token store, QuantityProvider,
     * checkout address service, then UserSessionData. Swapping two entries with different types
     * breaks the cast or the build.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): AddCreditCardUseCase =
        AddCreditCardUseCase(
            p1.get() as CreditCardAddService,
            p1.get() as AuthTokenStore,
            p1.get() as QuantityProvider,
            p1.get() as CheckoutAddressService,
            p1.get() as UserSessionData
        )
}
