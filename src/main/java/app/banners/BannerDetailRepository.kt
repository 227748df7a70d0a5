/*
 * Fetches a banner's detail and the products shown under a banner from BannerApi and turns each
 * JSON:API response into domain models. Both methods pass the endpoint's Single to
 * JsonApiResponseMapper along with the classes to parse into, the injected parser and a mapping
 * function. They then map the result with an injected domain mapper. Errors from the request,
 * parsing or mapping reach the caller as errors of the returned Single.
 */
package app.banners

import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.BannerApi
import com.velrevo.data.models.banners.BannerDetailAttributes
import com.velrevo.data.models.banners.ProductBannerResponseAttributes
import com.velrevo.data.models.banners.ProductBannerResponseRelationships
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.domain.models.banners.BannerDetail
import com.velrevo.domain.models.banners.ProductBanner
import io.reactivex.Single as q_2

/**
 * Every conversion step is injected as a function. A single-response mapper and a list-response
 * mapper are kept apart because the detail endpoint and the products endpoint return different
 * response shapes.
 */
class BannerDetailRepository(
    private val bannerDetailApi: BannerApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapJsonApiList: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapBannerDetail: (ResponseJsonApi) -> BannerDetail,
    private val mapProductBannerResponse: (ResponseJsonApi) -> ProductBanner
) : app.banners.api.BannerDetailRepository {

    override fun getBannerDetail(
        accessToken: String,
        bannerId: Long,
        cityId: Long,
        storeId: Long,
        offset: Int
    ): q_2<BannerDetail> {
        // The detail has no typed relationships, so Any is given as the relationship class. The
        // whole ResponseJsonApi is then passed to mapBannerDetail.
        return JsonApiResponseMapper
            .mapToResponseJsonApiSingle(
                single = bannerDetailApi.getBanner(accessToken, bannerId, cityId, storeId, offset, "android"),
                typeAttributes = BannerDetailAttributes::class.java,
                typeRelationships = Any::class.java,
                jsonMapper = jsonMapper,
                mapJsonApi = mapJsonApi,
                lenient = false
            )
            .map { mapBannerDetail(it) }
    }

    override fun getProductBanners(
        accessToken: String,
        bannerId: Long,
        cityId: Long,
        storeId: Long,
        offset: Int
    ): q_2<List<ProductBanner>> {
        // Unlike the detail call, relationships here are parsed into
        // ProductBannerResponseRelationships. Each item of data is mapped in order, so an empty
        // data list gives an empty List rather than an error.
        return JsonApiResponseMapper
            .mapToResponseJsonApiList(
                single = bannerDetailApi.getBannerProducts(accessToken, bannerId, cityId, storeId, offset, "android"),
                typeAttributes = ProductBannerResponseAttributes::class.java,
                typeRelationships = ProductBannerResponseRelationships::class.java,
                jsonMapper = jsonMapper,
                mapJsonApi = mapJsonApiList,
                isOptional = false
            )
            .map { it.data.map { item -> mapProductBannerResponse(item) } }
    }
}
