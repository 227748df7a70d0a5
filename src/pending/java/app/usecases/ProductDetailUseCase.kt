package app.usecases

import app.contracts.AuthTokenProvider
import app.contracts.ProductDetailFetcher
import app.contracts.TagMapper
import app.store.repository.ZoneIdChecker

/**
 * Only holds the repositories product detail lookups need.
 */
class ProductDetailUseCase(
    val productDetailRepository: ProductDetailFetcher,
    val zoneIdRepository: ZoneIdChecker,
    val tagRepository: TagMapper,
    val tokenRepository: AuthTokenProvider
)
