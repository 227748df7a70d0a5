/*
 * Fetches sponsored products for a store, authorized by the given token.
 */
package app.contracts

import com.velrevo.domain.models.products.SponsoredProduct
import io.reactivex.Single as q_2

interface SponsoredProductsService {

    fun getSponsoredProducts(
        storeId: Int,
        token: String
    ): q_2<List<SponsoredProduct>>
}
