/*
 * Bundles the order-products service, auth token store and availability checker that
 * FetchProductsFromOrderCallable reads on every call.
 */
package app.cart.reorder

import app.contracts.AuthTokenStore
import app.contracts.CartFromOrderService
import app.store.repository.AvailabilityChecker

class AddProductsFromOrderDependencies(
    val productsFromOrderRepository: CartFromOrderService,
    val tokenRepository: AuthTokenStore,
    val zoneIdRepository: AvailabilityChecker
)
