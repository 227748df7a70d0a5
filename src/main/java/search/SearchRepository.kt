/*
 * Fetches brands in one Rx chain. It reads the store and warehouse ids from prefs, calls the API,
 * converts the raw response into a JSON:API list with the parser and mapper, then maps that list
 * to BrandsList.
 */
package search

import app.contracts.BrandsService
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.PriteNoApi
import app.prefs2.StoreConfigPrefs
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.priteno.BrandAttributes
import com.velrevo.domain.models.priteno.BrandsList
import io.reactivex.Single

/** The brand rooms of the selected store and warehouse, as the featured tab lists them. */
class SearchRepository(
    private val priteNoApi: PriteNoApi,
    private val storeConfigPrefs: StoreConfigPrefs,
    private val responseParser: ApiResponseParser,
    private val responseMapper: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val brandsListMapper: (ResponseJsonApiList) -> BrandsList
) : BrandsService {

    /**
     * The ids are read when fetchBrands is called, not when the Single is subscribed. A store
     * change after the call but before subscription is therefore not seen by that Single.
     */
    override fun fetchBrands(): Single<BrandsList> =
        JsonApiResponseMapper.mapToResponseJsonApiList(
            priteNoApi.getPriteNo(storeConfigPrefs.storeId, storeConfigPrefs.warehouseId),
            BrandAttributes::class.java, Any::class.java, responseParser, responseMapper
        ).map(brandsListMapper)
}
