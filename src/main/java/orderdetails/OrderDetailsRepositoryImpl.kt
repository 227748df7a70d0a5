/*
 * Fetches order details and payment state from OrderDetailApi and turns the raw responses into
 * domain models through injected mapping functions. getOrderDetails takes its authorization header
 * from UserPreferences and converts the response with mapper. getPaymentState takes its token from
 * the caller, converts the raw Single to a ResponseJsonApi through JsonApiResponseMapper, then
 * applies mapPaymentState.
 */
package orderdetails

import app.json.ApiResponseParser as JsonMapper
import app.network.api.JsonApiResponseMapper
import app.network.api2.OrderDetailApi
import app.orders.OrderDetailsRepository
import app.prefs2.UserPreferences
import com.velrevo.data.dtos.OrderDetailResponse
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.orderdetails.PaymentStateAttributesResponse
import com.velrevo.domain.models.orderDetails.PaymentState
import com.velrevo.presentation.models.OrderDetails
import java.util.concurrent.Callable
import io.reactivex.Single as q_2

class OrderDetailsRepositoryImpl(
    private val orderDetailsApi: OrderDetailApi,
    private val userPreferences: UserPreferences,
    private val mapper: (ServerResponseApiV3Single<OrderDetailResponse>) -> OrderDetails,
    private val jsonMapper: JsonMapper,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapPaymentState: (ResponseJsonApi) -> PaymentState
) : OrderDetailsRepository {

    // Deferred so the authorization header is read on subscription
    override fun getOrderDetails(orderId: Long): q_2<OrderDetails> =
        q_2.defer(Callable {
            // If building this call throws, defer delivers the exception as onError rather than
            // throwing it to the caller. An exception thrown inside mapper also ends the stream as
            // onError.
            orderDetailsApi.getOrderDetail(
                orderId,
                userPreferences.getAuthorizationHeader()
            )
        })
            .map { mapper.invoke(it) }

    /**
     * Unlike getOrderDetails, the API method that returns the Single is called as soon as this
     * method runs, not on subscription. PaymentStateAttributesResponse, Any and the trailing false
     * are passed through to the mapper unchanged.
     */
    override fun getPaymentState(orderId: Long, token: String): q_2<PaymentState> =
        JsonApiResponseMapper.mapToResponseJsonApiSingle(
            orderDetailsApi.getPaymentTrackStatus(token, orderId),
            PaymentStateAttributesResponse::class.java,
            Any::class.java,
            jsonMapper,
            mapJsonApi,
            false
        )
        .map { mapPaymentState.invoke(it) }

}
