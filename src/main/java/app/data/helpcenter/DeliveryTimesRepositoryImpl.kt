/*
 * Implements DeliveryTimesRepository on top of DeliveryTimesApi. Each method first packs its loose
 * arguments into request DTOs, then makes the API call. Fetching returns the parsed list of Day
 * values. Saving returns a Completable whose errors are interpreted by handleJsonApiErrors with
 * the shared ApiResponseParser. Both calls use the caller's accessToken.
 */
package app.data.helpcenter

import app.helpcenter.DeliveryTimesRepository
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiCompletable as handleJsonApiErrors
import app.network.api.JsonApiResponseMapper
import app.network.api2.DeliveryTimesApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.helpcenter.ChangeDeliveryTimesRequest
import com.velrevo.data.models.helpcenter.DeliveryTime
import com.velrevo.data.models.helpcenter.DeliveryTimesRequest
import com.velrevo.data.models.helpcenter.DeliveryTimesResponse
import com.velrevo.data.models.helpcenter.Time
import com.velrevo.domain.models.helpcenter.deliveryTimes.Day
import io.reactivex.Completable as a_2
import io.reactivex.Single as q_2

class DeliveryTimesRepositoryImpl(
        private val deliveryTimesInHelpCenterApi: DeliveryTimesApi,
        private val jsonMapper: ApiResponseParser,
        private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
        private val mapDayResponse: (ResponseJsonApi) -> Day
) : DeliveryTimesRepository {

    override fun getDeliveryTimes(
            orderId: List<Long>?,
            latitude: String,
            longitude: String,
            warehouseId: Long,
            cityId: Long,
            accessToken: String
    ): q_2<List<Day>> {
        // The constructor arguments are positional. cityId comes before warehouseId here, the
        // reverse of this method's parameter order, so reordering either list changes which id the
        // server receives. A null orderId is passed through unchanged.
        val deliveryTimesRequest = DeliveryTimesRequest(orderId, latitude, longitude, cityId, warehouseId)

        // Relationships are typed as Any. Each parsed data entry becomes one Day through
        // mapDayResponse, in response order.
        return JsonApiResponseMapper.mapToResponseJsonApiList(deliveryTimesInHelpCenterApi.getDeliveryTimes(accessToken, deliveryTimesRequest),
                DeliveryTimesResponse.DeliveryTimesAttributes::class.java, Any::class.java, jsonMapper, mapJsonApi
        ).map { it.data.map(mapDayResponse) }
    }

    override fun saveDeliveryTimes(
            orderId: List<Long>?,
            accessToken: String,
            userId: Long,
            reason: String,
            date: String,
            deliveryWindowId: String,
            hour: String
    ): a_2 {
        // Also positional: hour goes before deliveryWindowId, unlike this method's parameter
        // order.
        val timeRequest = Time(date, hour, deliveryWindowId)
        // The time is nested inside DeliveryTime before it joins the order ids, user and reason in
        // the change request.
        val changeDeliveryTimesRequest = ChangeDeliveryTimesRequest(orderId, DeliveryTime(timeRequest), userId, reason)

        // The result carries no data, only completion or the error produced by
        // handleJsonApiErrors.
        return deliveryTimesInHelpCenterApi.changeDeliveryTime(accessToken, changeDeliveryTimesRequest).handleJsonApiErrors(jsonMapper)
    }

}
