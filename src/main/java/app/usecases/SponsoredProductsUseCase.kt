package app.usecases

import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.contracts.SponsoredProductsService

/**
 * Supplies tagRepository to ProductListStoreUseCase.
 */
class SponsoredProductsUseCase(
        val sponsoredProductsRepository: SponsoredProductsService,
        val tokenRepository: AuthTokenStore,
        val tagRepository: CampaignStyleService
)
