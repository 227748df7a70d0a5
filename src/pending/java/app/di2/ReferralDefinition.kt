package app.di2

import app.cart.reorder.AddProductsFromOrderDependencies
import app.contracts.AuthTokenStore
import app.contracts.CartFromOrderService
import app.store.repository.AvailabilityChecker
import kotlin.jvm.internal.Lambda

/**
 * Builds AddProductsFromOrderDependencies from the cart-from-order service, the token store and
 * the availability checker, passed positionally in that order.
 */
object ReferralDefinition : Lambda<AddProductsFromOrderDependencies>(2), Function2<lu.a_2, iu.a_2, AddProductsFromOrderDependencies> {
    override fun invoke(scope: lu.a_2, params: iu.a_2): AddProductsFromOrderDependencies = AddProductsFromOrderDependencies(
        scope.b(CartFromOrderService::class, null, null) as CartFromOrderService,
        scope.b(AuthTokenStore::class, null, null) as AuthTokenStore,
        scope.b(AvailabilityChecker::class, null, null) as AvailabilityChecker
    )
}
