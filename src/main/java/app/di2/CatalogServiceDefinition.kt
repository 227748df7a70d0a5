/*
 * Builds StoreStatusUseCase from four beans. Each is resolved by type in the given scope, with no
 * qualifier and no parameters.
 */
package app.di2

import app.contracts.AppConfigStore
import app.contracts.CheckoutAddressService
import app.contracts.FeatureFlagChecker
import app.data.contracts.UserSession
import app.usecases.StoreStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object CatalogServiceDefinition : Function2<Scope2, ParametersHolder, Any> {

    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): StoreStatusUseCase {
        // The UserSession bean is downcast to UserRepository. Whatever is bound to UserSession
        // must be that class or a subtype, or a ClassCastException is thrown while this is built.
        return StoreStatusUseCase(
            addressesRepository = scope.get<CheckoutAddressService>(null, null),
            anyAddressSelectedRepository = scope.get<FeatureFlagChecker>(null, null),
            configRepository = scope.get<AppConfigStore>(null, null),
            userRepository = scope.get<UserSession>(null, null) as app.user.data.UserRepository,
        )
    }
}
