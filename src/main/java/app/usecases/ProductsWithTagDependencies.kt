/*
 * Holds the store, zone, user and tag services and builds the tagged product request from them
 * lazily, running viewClicks on each result list.
 */
package app.usecases

import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import app.contracts.CampaignStyleService
import app.contracts.ProductListService
import app.data.contracts.UserSession
import com.velrevo.domain.models.ProductDetail
import io.reactivex.Single
import tagging.viewClicks

class ProductsWithTagDependencies(
    val productsWithTagRepository: ProductListService,
    val storeIdRepository: StoreIdProvider,
    val userRepository: UserSession,
    val zoneIdRepository: AvailabilityChecker,
    val tagRepository: CampaignStyleService
) {

    /**
     * The current store's products carrying [tag] in the user's zone, with their campaign tag
     * styles applied.
     */
    fun getProductsWithTag(tag: String): Single<List<ProductDetail>> =
        Single.defer {
            // The last argument is 1 when acquisition is enabled for the user and 0 otherwise; all
            // values are read when the Single is subscribed, not when it is built.
            productsWithTagRepository.getProducts(
                storeIdRepository.storeId.toLong(),
                tag,
                zoneIdRepository.check(false).toLong(),
                if (userRepository.isAcquisitionEnabled()) 1 else 0
            )
        }.map { products ->
            viewClicks(products, tagRepository)
            // The same list that viewClicks received is emitted, so only the in-place changes
            // viewClicks makes reach subscribers.
            products
        }
}
