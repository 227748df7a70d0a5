/*
 * Implements CancelReasonRepository on top of CancelOrderApi. To list reasons, it passes the raw
 * Single, the injected parser and mapJsonApi to JsonApiResponseMapper, then turns each data entry
 * into a CancelReason with mapReasonCancel. The cancel call returns a Completable that goes
 * through handleJsonApiErrors with the same parser.
 */
package app.data.helpcenter

import app.helpcenter.CancelReasonRepository
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiCompletable as handleJsonApiErrors
import app.network.api.JsonApiResponseMapper
import app.network.api2.CancelOrderApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.helpcenter.OptionCancelResponseAttributes
import com.velrevo.domain.models.helpcenter.CancelReason
import io.reactivex.Completable as a_2
import io.reactivex.Single as q_2

class CancelOrderRepositoryImpl(val cancelOrderApi: CancelOrderApi,
                                val jsonMapper: ApiResponseParser,
                                val mapJsonApi: (ServerResponseArrayWithRelationships<*,*>) -> ResponseJsonApiList,
                                val mapReasonCancel: (ResponseJsonApi) -> CancelReason
) : CancelReasonRepository {

    override fun getCancelReasons(): q_2<List<CancelReason>> {
        // Attributes are read as OptionCancelResponseAttributes and relationships as Any. The
        // final map keeps response order, so three data entries yield three CancelReason items in
        // that order.
        return JsonApiResponseMapper.mapToResponseJsonApiList(cancelOrderApi.getCancelReasons(), OptionCancelResponseAttributes::class.java,
                Any::class.java, jsonMapper, mapJsonApi).map { it.data.map(mapReasonCancel) }
    }

    /**
     * The backend call used here is rejectCancelOrder. Callers only learn that it completed or
     * failed.
     */
    override fun cancelOrder(accessToken: String, orderId: Long, userId: Long): a_2 =
            cancelOrderApi.rejectCancelOrder(accessToken, orderId, userId).handleJsonApiErrors(jsonMapper)

}
