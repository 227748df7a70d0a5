/*
 * Looks up the detail of one PSE transaction and converts it to the domain DetailTransactionPse.
 * The request goes through PseTransactionApi, JsonApiResponseMapper parses the single resource as
 * DetailTransactionPseAttributes with jsonMapper and mapJsonApi, and
 * mapDetailTransactionPseResponse turns the resulting ResponseJsonApi into the returned value.
 */
package app.repository

import app.contracts.PseTransactionService
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.PseTransactionApi
import com.velrevo.data.models.checkout.DetailTransactionPseAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.domain.models.DetailTransactionPse
import io.reactivex.Single

internal class DetailTransactionPseRepositoryImpl(
    private val detailTransactionPseApi: PseTransactionApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapDetailTransactionPseResponse: (ResponseJsonApi) -> DetailTransactionPse
): PseTransactionService {
    /**
     * transactionId is narrowed with toInt(), which keeps only the low 32 bits: 42L stays 42, but
     * 2147483648L reaches orderId as -2147483648.
     */
    override fun getPseTransaction(
        transactionId: Long,
        accessToken: String
    ): Single<DetailTransactionPse> =
        JsonApiResponseMapper
            .mapToResponseJsonApiSingle<DetailTransactionPseAttributes, Any>(
                single = detailTransactionPseApi.getPseTransactionDetail(
                    token = accessToken,
                    orderId = transactionId.toInt()
                ),
                typeAttributes = DetailTransactionPseAttributes::class.java,
                typeRelationships = Any::class.java,
                jsonMapper = jsonMapper,
                mapJsonApi = mapJsonApi
            )
            .map(mapDetailTransactionPseResponse)
}
