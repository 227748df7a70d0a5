/*
 * Koin definition that builds PriteNoDependencies from four instances resolved out of the calling
 * scope; parameters passed at injection time are not used.
 */
package app.di2

import app.contracts.PriteNoService
import app.priteno.PriteNoDependencies
import app.store.repository.WarehouseIdProvider
import app.store.repository.StoreIdProvider
import app.stories2.CartPricing
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CheckoutDependenciesFactory : Function2<Scope, ParametersHolder, PriteNoDependencies> {
    /**
     * Each get uses no qualifier and no parameters, so each of the four types must be resolvable
     * from this scope, or resolution fails.
     */
    public override operator fun invoke(p1: Scope, p2: ParametersHolder): PriteNoDependencies = PriteNoDependencies(p1.get<PriteNoService>(PriteNoService::class, null, null), p1.get<WarehouseIdProvider>(WarehouseIdProvider::class, null, null), p1.get<StoreIdProvider>(StoreIdProvider::class, null, null), p1.get<CartPricing>(CartPricing::class, null, null))
}
