/*
 * Builds AddressSelectionProvider for Koin, wiring CheckoutAddressService into addressesRepository
 * and AppConfigStore into configRepository by parameter name; the scope must hold both bindings or
 * scope.get throws.
 */
package app.di2

import app.contracts.CheckoutAddressService
import app.contracts.AppConfigStore
import app.usecases.AddressSelectionProvider
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchDefinitionZ0 : Function2<Scope, ParametersHolder, AddressSelectionProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddressSelectionProvider {
        return AddressSelectionProvider(
            addressesRepository = scope.get<CheckoutAddressService>(),
            configRepository = scope.get<AppConfigStore>()
        )
    }
}
