/*
 * Turns a single JSON:API response into a domain SponsoredProduct by delegating to
 * SponsoredProductMapper, with no null check added here.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.products.SponsoredProduct
import com.velrevo.domain.models.products.SponsoredProductMapper

@Suppress("ClassName")
class SponsoredProductResponseFunction(private val mapper: SponsoredProductMapper) :
    (ResponseJsonApi) -> SponsoredProduct {

    override fun invoke(it: ResponseJsonApi) =
        mapper.mapToDomainSponsoredProductResponse(it)
}
