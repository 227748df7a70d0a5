package app.data.repository

import app.contracts.StoreAddressService
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.DorroVexApi
import io.reactivex.Completable as a_2

/**
 * Valida el tipo y el número de documento de identidad del usuario
 * a través de la API.
 */
class DniTypeRepositoryImpl(
    private val dniTypeApi: DorroVexApi,
    private val jsonMapper: ApiResponseParser
) : StoreAddressService {

    /**
     * Despite its name, this call validates a document type and number, and its result carries no
     * data.
     */
    override fun changeStoreAddress(dniTypeId: Int, documentNumber: String): a_2 {
        // Unlike account deletion, this call passes an extra true flag to the completable mapper.
        return JsonApiResponseMapper.mapToResponseJsonApiCompletable(
            dniTypeApi.validateDni(
                dniTypeId = dniTypeId,
                documentNumber = documentNumber
            ),
            jsonMapper,
            true
        )
    }
}
