/*
 * Fetches one product's detail through a deferred Single, so the auth token and the zone check are
 * read on each subscription rather than when getProductDetail is called.
 */
package app.usecases

import com.velrevo.domain.models.ProductDetail
import io.reactivex.Single

import app.contracts.AuthTokenStore as AuthTokenProvider
import app.contracts.ProductDetailService as ProductDetailFetcher
import app.contracts.CampaignStyleService as TagMapper
import app.store.repository.AvailabilityChecker as ZoneIdChecker

class ProductDetailUseCase(
    val productDetailRepository: ProductDetailFetcher,
    val zoneIdRepository: ZoneIdChecker,
    val tagRepository: TagMapper,
    val tokenRepository: AuthTokenProvider
) {

    /** The detail of product [productId] in the selected store, for the user's zone. */
    fun getProductDetail(productId: Long): Single<ProductDetail> = Single.defer {
        // The result of check(false) is passed as the third argument, after the token and product
        // id.
        productDetailRepository.fetchProductDetail(tokenRepository.getAuthToken(), productId, zoneIdRepository.check(false))
    }
}
