/*
 * Implements MyOrdersService over OrdersListV32Api. The list request is passed, together with the
 * attribute and relationship model classes, the parser and mapJsonApi, to
 * JsonApiResponseMapper.mapToResponseJsonApiList. mapOrders then converts the resulting
 * ResponseJsonApiList into the domain MyOrdersResponse.
 */
package app.orders2

import api.orders.OrdersListV32Api
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.orders3.MyOrdersService
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.orders.MyOrdersAttributes
import com.velrevo.data.models.orders.MyOrdersRelationships
import com.velrevo.domain.models.orders.MyOrdersResponse
import io.reactivex.Single as q_2

class MyOrdersLegacyRemoteSource(
    private val ordersApi: OrdersListV32Api,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: ((ServerResponseArrayWithRelationships<*, *>).() -> ResponseJsonApiList),
    private val mapOrders: ((ResponseJsonApiList).() -> MyOrdersResponse)
) : MyOrdersService {

    /**
     * All five arguments are forwarded unchanged to fetchOrdersList; both mapping functions come
     * from the constructor, so changing the conversion means changing what is injected, not this
     * method.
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
            .map { ordersResponse ->
                ordersResponse.mapOrders()
            }
}
