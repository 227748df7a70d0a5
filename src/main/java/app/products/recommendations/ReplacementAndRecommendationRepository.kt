/*
 * Declares two Single lookups: replacement availability for a list of product ids within a zone,
 * store and city, and recommended products for a single product.
 */
package app.products.recommendations

import com.velrevo.domain.models.garreTro.ReplaceAvailable
import com.velrevo.domain.models.products.RecommendedProduct
import io.reactivex.Single

interface ReplacementAndRecommendationRepository {
    fun getReplaceAvailableProducts(
        zoneID: Int,
        storeId: Int,
        cityId: Int,
        productIds: List<Long>
    ): Single<List<ReplaceAvailable>>

    fun getRecommendedProducts(
        productId: Long,
        zoneID: Int,
        storeId: Int
    ): Single<List<RecommendedProduct>>
}
