/*
 * Builds ShoppingBagTaxDependencies from four unqualified scope lookups.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.contracts.StoreSessionStore
import app.store.repository.AvailabilityChecker
import cart.ProductSearchRepository
import checkout.tax.ShoppingBagTaxDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ShipmentRouteDefinition : Function2<Scope2, ParametersHolder, Any> {
    /**
     * The ProductSearchRepository bean fills shoppingBagTaxRepository and the AvailabilityChecker
     * bean fills zoneIdRepository. Slots follow the parameter names, so rebinding either type
     * changes what these dependencies receive.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return ShoppingBagTaxDependencies(
            shoppingBagTaxRepository = p1.get<ProductSearchRepository>(null, null),
            tokenRepository = p1.get<AuthTokenStore>(null, null),
            storeRepository = p1.get<StoreSessionStore>(null, null),
            zoneIdRepository = p1.get<AvailabilityChecker>(null, null)
        )
    }
}
