/*
 * Fetches sponsored products using the user's auth token. Unlike SearchUseCase, the token is read
 * when getSponsoredProducts is called, not at subscription. The tag service is also used by
 * ProductListStoreUseCase to report product lists.
 */
package app.usecases

import com.velrevo.domain.models.products.SponsoredProduct
import io.reactivex.Single

import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.contracts.SponsoredProductsService

class SponsoredProductsUseCase(
        val sponsoredProductsRepository: SponsoredProductsService,
        val tokenRepository: AuthTokenStore,
        val tagRepository: CampaignStyleService
) {

    /** The sponsored products of [id], asked for with the user's token. */
    fun getSponsoredProducts(id: Int): Single<List<SponsoredProduct>> =
        sponsoredProductsRepository.getSponsoredProducts(id, tokenRepository.getAuthToken())
}
