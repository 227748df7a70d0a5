/*
 * Builds AddProductsFromOrderDependencies from three collaborators resolved from the Koin scope by
 * type: the cart-from-order service, the auth token store and the availability checker.
 */
package app.di2

import app.cart.reorder.AddProductsFromOrderDependencies
import app.contracts.AuthTokenStore
import app.contracts.CartFromOrderService
import app.store.repository.AvailabilityChecker
import kotlin.jvm.internal.Lambda

object ReferralDefinition : Lambda<AddProductsFromOrderDependencies>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AddProductsFromOrderDependencies> {
    /**
     * The arguments are positional, so the constructor receives them in this order. Each lookup
     * throws if its type has no definition.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): AddProductsFromOrderDependencies = AddProductsFromOrderDependencies(
        scope.get(CartFromOrderService::class, null, null) as CartFromOrderService,
        scope.get(AuthTokenStore::class, null, null) as AuthTokenStore,
        scope.get(AvailabilityChecker::class, null, null) as AvailabilityChecker
    )
}
