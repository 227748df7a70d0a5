/*
 * Holds the repositories and the user-info clearing callback that cart validation needs, so they
 * can be passed as one constructor argument; it has no behaviour of its own.
 */
package app.cartvalidation

import app.contracts.AuthTokenStore
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import cartdata.CartPriceRepository
import cartdata.CartValidationRepository

class CartValidationDependencies(
    val cartValidationLocalRepository: CartPriceRepository,
    val zoneIdRepository: AvailabilityChecker,
    val storeIdRepository: StoreIdProvider,
    val cartValidationApiRepository: CartValidationRepository,
    val tokenRepository: AuthTokenStore,
    val clearUserInfo: () -> Unit
)
