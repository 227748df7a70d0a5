/*
 * Loads the delivery days available for a zone and date range. It posts a DeliveryTimesRequest
 * that carries the cart products through DeliveryTimesApiV31, then turns the JSON:API reply into
 * Day models. The request is sent with the given token and storeId, parsed as
 * DeliveryTimesResponse via JsonApiResponseMapper, and each resulting entry is passed through the
 * injected mapDay.
 */
package app.repository

import app.deliverytimes.DeliveryTimesApiV31
import app.checkout.data.DeliveryDaysRepository
import app.network.api.JsonApiResponseMapper
import app.json.ApiResponseParser
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.deliveryTimes.DeliveryTimesRequest
import com.velrevo.data.models.deliveryTimes.DeliveryTimesResponse
import com.velrevo.domain.models.deliverytime.Day
import io.reactivex.Single as q_2

class DeliveryTimesRepositoryImpl(
    private val deliveryTimesApi: DeliveryTimesApiV31,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (json: ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapDay: (responseJsonApi: ResponseJsonApi) -> Day,
    private val mapProduct: (product: CartEntityWithTotal) -> Product,
) : DeliveryDaysRepository {

    override fun getDeliveryDays(
        zoneId: Int,
        initDate: String,
        endDate: String,
        productsList: List<CartEntityWithTotal>,
        token: String,
        storeId: Int,
        deliveryTimeAreaId: List<Long>?
    ): q_2<List<Day>> {

        // The Single emits one Day per entry in the reply's data list, in server order. An empty
        // data list emits an empty list, and a failed call or parse arrives as the Single's error.
        return deliveryTimesApi.fetchDeliveryTimes(
            token,
            storeId,
            DeliveryTimesRequest(
                zoneId,
                initDate,
                endDate,
                true,
                productsList.map { mapProduct(it) },
                deliveryTimeAreaId
            )
        )
            .let { JsonApiResponseMapper.mapToResponseJsonApiList(it, DeliveryTimesResponse::class.java, Any::class.java, jsonMapper, mapJsonApi) }
            .map { jsonApiResponse ->
                jsonApiResponse.data.map { responseJsonApi ->
                    mapDay(responseJsonApi)
                }
            }

    }

}
