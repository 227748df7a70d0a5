package app.usecases

import app.contracts.AuthTokenStore as AuthTokenProvider
import app.contracts.ProductDetailService as ProductDetailFetcher
import app.contracts.CampaignStyleService as TagMapper
import app.store.repository.AvailabilityChecker as ZoneIdChecker

/**
 * Only holds the repositories product detail lookups need.
 */
class ProductDetailUseCase(
    val productDetailRepository: ProductDetailFetcher,
    val zoneIdRepository: ZoneIdChecker,
    val tagRepository: TagMapper,
    val tokenRepository: AuthTokenProvider
)
