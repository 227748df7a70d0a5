package app.usecases

import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import app.contracts.CampaignStyleService
import app.contracts.ProductListService
import app.data.contracts.UserSession

/**
 * Services needed to load products for a tag and sort them.
 */
internal class ProductsWithTagDependencies(
    val productsWithTagRepository: ProductListService,
    val storeIdRepository: StoreIdProvider,
    val userRepository: UserSession,
    val zoneIdRepository: AvailabilityChecker,
    val tagRepository: CampaignStyleService
)
