/*
 * Wraps the store mapper as a plain function, so it can be passed wherever a
 * response-to-product-detail function is expected.
 */
package app.di2

import app.credits.StoreProductMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.ProductDetail

/** Reference to [StoreProductMapper.mapToDomainProductDetail], as ProductDetailRepository takes it. */
class ZoneApiAdapter(private val mapper: StoreProductMapper) : (ResponseJsonApi) -> ProductDetail {
    /**
     * Every call is passed to the mapper unchanged.
     */
    override fun invoke(response: ResponseJsonApi): ProductDetail = mapper.mapToDomainProductDetail(response)
}
