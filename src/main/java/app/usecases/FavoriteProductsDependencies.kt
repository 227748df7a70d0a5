package app.usecases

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
)
