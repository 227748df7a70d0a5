/*
 * Implements MyOrdersService over OrdersListV31Api. The list request, the attribute and
 * relationship classes, the parser and mapJsonApi go to
 * JsonApiResponseMapper.mapToResponseJsonApiList, and mapOrders converts the emitted
 * ResponseJsonApiList into the domain MyOrdersResponse.
 */
package app.orders2

import api.orders.OrdersListV31Api
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.orders3.MyOrdersService
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.orders.MyOrdersAttributes
import com.velrevo.data.models.orders.MyOrdersRelationships
import com.velrevo.domain.models.orders.MyOrdersResponse
import io.reactivex.Single as q_2

class MyOrdersRemoteSource(
    private val ordersApi: OrdersListV31Api,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: ((ServerResponseArrayWithRelationships<*, *>).() -> ResponseJsonApiList),
    private val mapOrders: ((ResponseJsonApiList).() -> MyOrdersResponse)
) : MyOrdersService {

    /**
     * token, page, limit, status and action reach fetchOrdersList as given; no defaults or checks
     * are applied here.
     */
    override fun fetchMyOrders(
        token: String,
        page: Int,
        limit: Int,
        status: Int,
        action: String
    ): q_2<MyOrdersResponse> =
        JsonApiResponseMapper.mapToResponseJsonApiList<MyOrdersAttributes, MyOrdersRelationships>(
            ordersApi.fetchOrdersList(token, page, limit, status, action),
            MyOrdersAttributes::class.java, MyOrdersRelationships::class.java,
            jsonMapper, mapJsonApi
        )
            .map { ordersResponse -> ordersResponse.mapOrders() }
}
