/*
 * Groups the services needed for favourite products and offers one lazy call that fetches them
 * with the stored token, store id and zone.
 */
package app.usecases

import com.velrevo.domain.models.favoriteProducts.FavoriteProduct
import io.reactivex.Single

import app.store.repository.AvailabilityChecker
import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.contracts.FavoriteProductsService
import app.contracts.StoreSessionStore

class FavoriteProductsDependencies(
    val favoriteProductsRepository: FavoriteProductsService,
    val zoneIdRepository: AvailabilityChecker,
    val storeRepository: StoreSessionStore,
    val tokenRepository: AuthTokenStore,
    val tagRepository: CampaignStyleService
) {

    /** The user's popular products in the current store, for the zone of the current address. */
    fun getFavoriteProducts(): Single<List<FavoriteProduct>> = Single.defer {
        // Runs inside defer, so the token, store id and check(false) result are read at each
        // subscription rather than when the Single is built.
        favoriteProductsRepository.getFavouriteProducts(
            tokenRepository.getAuthToken(), storeRepository.getStoreId(), zoneIdRepository.check(false)
        )
    }
}
