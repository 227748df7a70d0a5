/*
 * Reads and submits the rating for an order through OrderScoreApi, converting between domain types
 * and JSON:API payloads with injected mapping functions. checkOrderScore parses the reply as a
 * list of OrderScoreAttributes resources and hands the whole list to mapToDomainOrderScore.
 * submitOrderScore converts the domain request with mapOrderScoreRequest, parses the reply as a
 * single SaveScoreResponse resource, and maps it with mapToDomainSaveOrder. The two calls share no
 * state and may run in either order.
 */
package app.data.repository

import app.contracts.OrderScoreService
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.OrderScoreApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.orderScore.OrderScoreAttributes
import com.velrevo.data.models.orderScore.SaveScoreRequest
import com.velrevo.data.models.orderScore.SaveScoreResponse
import com.velrevo.domain.models.orderScore.OrderScoreResponse
import com.velrevo.domain.models.orderScore.SaveOrderResponse
import com.velrevo.domain.models.orderScore.SaveOrderScoreRequest
import io.reactivex.Single

internal class OrderScoreRepository(
        private val orderScoreApi: OrderScoreApi,
        private val jsonMapper: ApiResponseParser,
        private val mapJsonApi: ((ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi),
        private val mapListJsonApi: ((ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList),
        private val mapToDomainOrderScore: ((ResponseJsonApiList) -> OrderScoreResponse),
        private val mapToDomainSaveOrder: ((ResponseJsonApi) -> SaveOrderResponse),
        private val mapOrderScoreRequest: ((SaveOrderScoreRequest) -> SaveScoreRequest)
) : OrderScoreService {

    override fun checkOrderScore(orderId: Int, token: String, countryCode: String): Single<OrderScoreResponse> {
        // Calls the list mapper in its static form on JsonApiResponseMapper, not as an extension.
        // The whole parsed list goes to mapToDomainOrderScore at once, so that function decides
        // what an empty list means.
        return JsonApiResponseMapper.mapToResponseJsonApiList(orderScoreApi
                .getOrderRatingComment(orderId, token, countryCode),
                OrderScoreAttributes::class.java, Any::class.java, jsonMapper, mapListJsonApi)
                .map { response ->
                    mapToDomainOrderScore(response)
                }
    }

    override fun submitOrderScore(
            saveOrderScoreRequest: SaveOrderScoreRequest,
            orderId: Long,
            token: String
    ): Single<SaveOrderResponse> {
        // mapOrderScoreRequest runs while this method builds the call, before the Single exists.
        // An exception it throws therefore escapes to the caller instead of reaching onError.
        return orderScoreApi
                .saveOrderScore(
                        token = token,
                        orderId = orderId,
                        request = mapOrderScoreRequest(saveOrderScoreRequest)
                )
                .mapToResponseJsonApiSingle(SaveScoreResponse::class.java, Any::class.java, jsonMapper, mapJsonApi)
                .map {
                    mapToDomainSaveOrder(it)
                }
    }
}
