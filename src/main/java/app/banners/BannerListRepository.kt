/*
 * Loads lists of banners from FeaturedApi for the home screen, for a city and store, and for a
 * department. Every method takes the same path: the endpoint's Single goes to
 * JsonApiResponseMapper with BannerAttributes, Any for relationships and isOptional = false. Each
 * item of the resulting data then becomes a Banner through mapBanner.
 */
package app.banners

import app.banners.api.BannerRepository
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.FeaturedApi
import com.velrevo.data.models.banners.BannerAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.domain.models.banners.Banner
import io.reactivex.Single as q_2

class BannerListRepository(
    private val api: FeaturedApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapBanner: (ResponseJsonApi) -> Banner
) : BannerRepository {

    override fun getHomeBanners(
        accessToken: String,
        offset: Int,
        stores: List<Long>
    ): q_2<List<Banner>> {
        // The endpoint takes store ids as a vararg of Long, so the list is converted and spread
        // with *. For stores [3, 7] the call receives 3 and 7 as separate arguments, and an empty
        // list passes no ids.
        val storesParam: LongArray = stores.toLongArray()

        return JsonApiResponseMapper
            .mapToResponseJsonApiList(
                single = api.getHomeFeatured(accessToken, offset, "android", *storesParam),
                typeAttributes = BannerAttributes::class.java,
                typeRelationships = Any::class.java,
                jsonMapper = jsonMapper,
                mapJsonApi = mapJsonApi,
                isOptional = false
            )
            .map { it.data.map(mapBanner) }
    }

    override fun getBanners(
        accessToken: String,
        cityId: Long,
        storeId: Long,
        offset: Int
    ): q_2<List<Banner>> {
        return JsonApiResponseMapper
            .mapToResponseJsonApiList(
                single = api.getBanners(accessToken, cityId, storeId, offset, "android"),
                typeAttributes = BannerAttributes::class.java,
                typeRelationships = Any::class.java,
                jsonMapper = jsonMapper,
                mapJsonApi = mapJsonApi,
                isOptional = false
            )
            .map { it.data.map(mapBanner) }
    }

    /**
     * This is the only method without an access token. Its storeId comes before cityId, the
     * reverse of getBanners, so the argument order must be kept when editing either call.
     */
    override fun getBannersByDepartment(
        storeId: Long,
        cityId: Long,
        departmentId: Long,
        offset: Int
    ): q_2<List<Banner>> {
        return JsonApiResponseMapper
            .mapToResponseJsonApiList(
                single = api.getFeaturedByStore(storeId, cityId, departmentId, offset, "android"),
                typeAttributes = BannerAttributes::class.java,
                typeRelationships = Any::class.java,
                jsonMapper = jsonMapper,
                mapJsonApi = mapJsonApi,
                isOptional = false
            )
            .map { it.data.map(mapBanner) }
    }
}
