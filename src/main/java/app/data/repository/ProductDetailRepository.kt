/*
 * Fetches one product's detail for the currently configured store and turns the single-resource
 * response into a ProductDetail. The store id comes from StoreConfigPrefs, so callers pass only
 * the token, product id and city. The response is converted by mapToResponseJsonApiSingle with
 * typed attributes and relationships, then mapped by the injected mapProductDetail.
 */
package app.data.repository

import app.contracts.ProductDetailService
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.StoreProductApi
import app.prefs2.StoreConfigPrefs
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.productDetail.ProductDetailResponseAttributes
import com.velrevo.data.models.productDetail.ProductDetailResponseRelationships
import com.velrevo.domain.models.ProductDetail
import io.reactivex.Single as Single2

class ProductDetailRepository(
    private val productDetailApi: StoreProductApi,
    private val storePreferences: StoreConfigPrefs,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapProductDetail: (ResponseJsonApi) -> ProductDetail
) : ProductDetailService {

    override fun fetchProductDetail(
        token: String,
        simpleProductId: Long,
        cityId: Int
    ): Single2<ProductDetail> {
        // storeId is read when fetchProductDetail is called, so a later store change does not
        // alter a Single already created.
        return productDetailApi.getStoreProduct(
            token,
            storePreferences.storeId,
            simpleProductId,
            cityId
        ).mapToResponseJsonApiSingle(
            ProductDetailResponseAttributes::class.java,
            ProductDetailResponseRelationships::class.java,
            jsonMapper,
            mapJsonApi
        ).map { mapProductDetail(it) }
    }
}
