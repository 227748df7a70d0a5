package stores

import api.stores.StoresV32Api
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.stores.GetStoresResponseAttributes
import com.velrevo.domain.models.Store
import domain.StoresRepository
import io.reactivex.Single as q_2
import okhttp3.ResponseBody
import retrofit2.Response

class LegacyStoresRepository(
    private val storesApi: StoresV32Api,
    private val jsonMapper: ApiResponseParser,
    private val serviceListMapper: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapStoresToDomain: (ResponseJsonApiList) -> List<Store>
) : StoresRepository {

    /**
     * Obtiene las tiendas cercanas a una coordenada geográfica dentro de una ciudad específica.
     * Activa el servicio `getStoresByLocation`.
     */
    override fun fetchStoresByLocation(cityId: Int, latitude: String, longitude: String): q_2<List<Store>> {
        return storesApi.getStoresByLocation(cityId, latitude, longitude).mapToStores()
    }

    /**
     * Obtiene la lista de tiendas de una ciudad.
     * Activa el servicio `getStoresByCity`.
     */
    override fun fetchStoresByZone(cityId: Int): q_2<List<Store>> {
        return storesApi.getStoresByCity(cityId).mapToStores()
    }

    /**
     * Parsea la respuesta JSON (ServerResponseArrayWithRelationships) encapsulada en Response<ResponseBody>
     * y la transforma a una lista de tiendas del dominio.
     */
    private fun q_2<Response<ResponseBody>>.mapToStores(): q_2<List<Store>> {
        return JsonApiResponseMapper.mapToResponseJsonApiList(
            this,
            GetStoresResponseAttributes::class.java,
            Any::class.java,
            jsonMapper,
            serviceListMapper,
            isOptional = false
        ).map { mapStoresToDomain(it) }
    }
}
