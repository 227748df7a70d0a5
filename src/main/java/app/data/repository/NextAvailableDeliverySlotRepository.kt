/*
 * Fetches the next delivery slots for a store and city and wraps them in one
 * NextAvailableDeliverySlot. The reply is parsed as a JSON:API list with
 * NextAvailableDeliverySlotResponseAttributes attributes. Each entry is then mapped by the
 * injected mapNextAvailableDeliverySlot, keeping the order the list holds.
 */
package app.data.repository

import app.contracts.DeliverySlotService
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiList
import app.network.api2.DeliverySlotApi
import com.velrevo.data.models.NextAvailableDeliverySlotResponseAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.domain.models.NextAvailableDeliverySlot
import io.reactivex.Single

internal class NextAvailableDeliverySlotRepository(
    private val nextAvailableDeliverySlotApi: DeliverySlotApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: ((ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList),
    private val mapNextAvailableDeliverySlot: ((ResponseJsonApi) -> NextAvailableDeliverySlot.NextAvailableDelivery)
) : DeliverySlotService {

    override fun getNextAvailableSlot(storeId: Int, cityId: Int): Single<NextAvailableDeliverySlot> {
        return nextAvailableDeliverySlotApi.getNextDeliverySlots(storeId, cityId)
            .mapToResponseJsonApiList(NextAvailableDeliverySlotResponseAttributes::class.java, Any::class.java, jsonMapper, mapJsonApi)
            .map { response ->
                NextAvailableDeliverySlot((response as ResponseJsonApiList).data.map(mapNextAvailableDeliverySlot))
            }
    }
}
