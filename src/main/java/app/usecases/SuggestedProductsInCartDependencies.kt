package app.usecases

import cartdata.CartSummaryDao
import cartdata.SuggestedProductsRepository
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product
import app.store.repository.AvailabilityChecker
import app.contracts.AuthTokenStore
import app.contracts.StoreSessionStore

/**
 * Dependencies for [CartSuggestionsCallable].
 */
internal class SuggestedProductsInCartDependencies(
    val suggestedProductsInCartRepository: SuggestedProductsRepository,
    val zoneIdRepository: AvailabilityChecker,
    val storeRepository: StoreSessionStore,
    val cartQueryRepository: CartSummaryDao,
    val tokenRepository: AuthTokenStore,
    val mapProduct: (CartEntityWithTotal) -> Product
)
