package app.usecases

import app.store.repository.AvailabilityChecker
import app.store.repository.QuantityProvider
import app.store.repository.StoreIdProvider
import app.mapper.CartModelPresenter
import app.products.recommendations.ReplacementAndRecommendationRepository

/**
 * Dependencies for [ReplacementProductsMapper].
 */
class GarreTroDependencies(
    val storeIdRepository: StoreIdProvider,
    val cityIdRepository: QuantityProvider,
    val zoneIdRepository: AvailabilityChecker,
    val garreTroCloudRepository: ReplacementAndRecommendationRepository,
    val productModelMapper: CartModelPresenter
)
