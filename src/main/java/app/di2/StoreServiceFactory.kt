/*
 * Builds a DeliveryPreferences from user and checkout preferences, both resolved from the Koin
 * scope by the types of the matching constructor parameters.
 */
package app.di2

import app.repository.DeliveryPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object StoreServiceFactory : Function2<Scope2, ParametersHolder, DeliveryPreferences> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): DeliveryPreferences {
        return DeliveryPreferences(
            userPreferences = scope.get(),
            checkoutPreferences = scope.get()
        )
    }
}
