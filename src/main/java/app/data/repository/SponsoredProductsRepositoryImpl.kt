/*
 * Fetches sponsored products for the store and zone stored in local preferences, and parses the
 * JSON:API list response. Each item is then mapped to a SponsoredProduct. Callers supply only the
 * page and the token.
 */
package app.data.repository

import app.contracts.SponsoredProductsService
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.AdvertisedProductApi
import app.prefs2.StoreConfigPrefs
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.products.RelationshipsSponsoredProduct
import com.velrevo.data.models.products.SponsoredProductResponseAttributes
import com.velrevo.domain.models.products.SponsoredProduct
import io.reactivex.Single as q_2

/**
 * Obtiene los productos patrocinados usando los datos de la tienda
 * guardados en las preferencias locales.
 */
class SponsoredProductsRepositoryImpl(
    private val sponsoredProductsApi: AdvertisedProductApi,
    private val storePreferences: StoreConfigPrefs,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApiList: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapSponsoredProductResponse: (ResponseJsonApi) -> SponsoredProduct
) : SponsoredProductsService {

    /**
     * storeId and zoneId are read from preferences on every call. A store saved before the call is
     * therefore what the request uses.
     */
    override fun getSponsoredProducts(page: Int, accessToken: String): q_2<List<SponsoredProduct>> {
        // The page argument is sent as the productId parameter. The resulting list follows the
        // order of response.data and is empty when data is empty.
        return JsonApiResponseMapper.mapToResponseJsonApiList(
            sponsoredProductsApi.getAdvertisedProduct(
                token = accessToken,
                storeId = storePreferences.storeId,
                productId = page,
                zoneId = storePreferences.zoneId
            ),
            SponsoredProductResponseAttributes::class.java,
            RelationshipsSponsoredProduct::class.java,
            jsonMapper,
            mapJsonApiList
        ).map { response ->
            response.data.map(mapSponsoredProductResponse)
        }
    }
}
