/*
 * Bundles the four sources that the shopping-bag tax task reads: product search, auth token, store
 * session and availability check.
 */
package checkout.tax

import app.contracts.AuthTokenStore
import app.contracts.StoreSessionStore
import app.store.repository.AvailabilityChecker
import cart.ProductSearchRepository

class ShoppingBagTaxDependencies(
    val shoppingBagTaxRepository: ProductSearchRepository,
    val tokenRepository: AuthTokenStore,
    val storeRepository: StoreSessionStore,
    val zoneIdRepository: AvailabilityChecker,
)
