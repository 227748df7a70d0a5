/*
 * Fetches an order's status for the stored user and delivers it as a Flowable. The user id is read
 * from UserPreferences on every call and sent as a string along with the token and order id. The
 * reply then goes through the same parse, normalize and map chain as the sibling repositories.
 */
package app.orderstatus

import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.OrderStatusApi
import app.remote.OrderStatusRepository as OrderStatusRepositoryContract
import app.json.ApiResponseParser as JsonMapper
import app.prefs2.UserPreferences
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.orderStatus.OrderStatusAttributes
import com.velrevo.domain.models.orderStatus.OrderStatus
import io.reactivex.Flowable as f_2

class OrderStatusRepository(
    private val orderStatusApi: OrderStatusApi,
    private val userPreferences: UserPreferences,
    private val jsonMapper: JsonMapper,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val orderStatus: (ResponseJsonApi) -> OrderStatus
): OrderStatusRepositoryContract {
    override fun fetchOrderStatus(token: String, orderId: String): f_2<OrderStatus> {
        // The Single becomes a Flowable only at the end, so each call emits one status and then
        // completes.
        return orderStatusApi.getOrderStatus(
            token,
            userPreferences.userId.toString(),
            orderId
        ).mapToResponseJsonApiSingle(
            OrderStatusAttributes::class.java,
            Any::class.java,
            jsonMapper,
            mapJsonApi
        ).map {
            orderStatus(it)
        }.toFlowable()
    }
}
