package app.usecases

import com.velrevo.domain.models.favoriteProducts.FavoriteProduct
import io.reactivex.Single

import app.store.repository.AvailabilityChecker
import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.contracts.FavoriteProductsService
import app.contracts.StoreSessionStore

/**
 * Holds the services needed to load favorite products with their tags.
 */
class FavoriteProductsDependencies(
    val favoriteProductsRepository: FavoriteProductsService,
    val zoneIdRepository: AvailabilityChecker,
    val storeRepository: StoreSessionStore,
    val tokenRepository: AuthTokenStore,
    val tagRepository: CampaignStyleService
) {

    /** The first page of the user's favourite products, at most [FAVORITES_LIMIT] of them. */
    fun getFavoriteProducts(): Single<List<FavoriteProduct>> = Single.defer {
        favoriteProductsRepository.getFavouriteProducts(tokenRepository.getAuthToken(), 1, FAVORITES_LIMIT)
    }

    companion object {
        const val FAVORITES_LIMIT = 60
    }
}
