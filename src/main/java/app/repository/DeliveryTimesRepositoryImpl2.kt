/*
 * Fetches delivery days for a cart and turns them into domain Day objects. Cart entries go through
 * mapProduct into a DeliveryTimesRequest, which is sent with the token and store id through
 * deliveryTimesApi. JsonApiResponseMapper then uses jsonMapper and mapJsonApi to produce a
 * ResponseJsonApiList, and mapDay converts each of its entries.
 */
package app.repository

import app.checkout.data.DeliveryDaysRepository
import app.deliverytimes.DeliveryTimesApiV32
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.deliveryTimes.DeliveryTimesRequest
import com.velrevo.data.models.deliveryTimes.DeliveryTimesResponse
import com.velrevo.domain.models.deliverytime.Day
import io.reactivex.Single

internal class DeliveryTimesRepositoryImpl2(
    private val deliveryTimesApi: DeliveryTimesApiV32,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapDay: (ResponseJsonApi) -> Day,
    private val mapProduct: (CartEntityWithTotal) -> Product
): DeliveryDaysRepository {

    /**
     * The result follows the order of data: a response with three entries gives three Days in that
     * order, and an empty data list gives an empty list.
     */
    override fun getDeliveryDays(
        cityId: Int,
        zoneId: String,
        storeType: String,
        productsList: List<CartEntityWithTotal>,
        token: String,
        storeId: Int,
        zoneIds: List<Long>?
    ): Single<List<Day>> {
        // The request is built and fetchDeliveryTimes is called as soon as getDeliveryDays runs,
        // so mapProduct is applied to every cart entry before anyone subscribes. zoneIds may be
        // null and goes into the request as given.
        return JsonApiResponseMapper
            .mapToResponseJsonApiList<DeliveryTimesResponse, Any>(
                single = deliveryTimesApi.fetchDeliveryTimes(
                    token, storeId, DeliveryTimesRequest(
                        cityId,
                        zoneId,
                        storeType,
                        null,
                        productsList.map(mapProduct),
                        zoneIds
                    )
                ),
                typeAttributes = DeliveryTimesResponse::class.java,
                typeRelationships = Any::class.java,
                jsonMapper = jsonMapper,
                mapJsonApi = mapJsonApi
            )
            .map { itServerResponseArrayWithRelationships: ResponseJsonApiList ->
                itServerResponseArrayWithRelationships.data.map(mapDay)
            }
    }
}
