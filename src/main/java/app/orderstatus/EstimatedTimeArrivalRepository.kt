/*
 * Fetches the estimated arrival time for one order from EtaApi and builds the domain model from
 * the reply, holding no state of its own.
 */
package app.orderstatus

import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiSingle
import app.network.eta.EtaApi
import app.remote.EstimateTimeArrivalRepository
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.orderStatus.EstimateTimeArrivalAttributes
import com.velrevo.domain.models.orderStatus.EstimateTimeArrival
import io.reactivex.Single as q_2

class EstimatedTimeArrivalRepository(
    private val estimatedTimeArrivalApi: EtaApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val estimateArrivalMapper: (ResponseJsonApi) -> EstimateTimeArrival
): EstimateTimeArrivalRepository {

    override fun fetchEstimateTimeArrival(token: String, order: Long): q_2<EstimateTimeArrival> {
        // The reply is parsed with EstimateTimeArrivalAttributes as the attributes type,
        // normalized by mapJsonApi, and only then handed to estimateArrivalMapper; an exception
        // thrown by that mapper reaches subscribers as an error of the Single.
        return estimatedTimeArrivalApi.getEstimatedTimeArrival(token, order)
            .mapToResponseJsonApiSingle(
                EstimateTimeArrivalAttributes::class.java,
                Any::class.java,
                jsonMapper,
                mapJsonApi
            )
            .map {
                estimateArrivalMapper(it)
            }
    }
}
