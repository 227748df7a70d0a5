/*
 * Implements OrdersStoreService over one of two store-orders APIs, chosen by the constructor that
 * builds it. Each constructor stores its API, the parser and two mapping functions, and sets
 * apiVersion. getOrdersStore branches on that flag, casts the stored API back to its type, reads
 * the response with the matching data-layer classes and maps it to the domain OrdersStoreResponse.
 */
package app.orders2

import api.orders.StoreOrdersV31Api
import api.orders.StoreOrdersV32Api
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiList
import app.contracts.OrdersStoreService
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.ordersStore.OrdersStoreLegacyRelationships
import com.velrevo.data.models.ordersStore.OrdersStoreLegacyResponse
import com.velrevo.data.models.ordersStore.OrdersStoreRelationships
import com.velrevo.domain.models.ordersStore.OrdersStoreResponse
import io.reactivex.Single as q_2

class OrdersStoreRemoteSource : OrdersStoreService {

    /**
     * Typed as Any because it holds either API; the casts in getOrdersStore hold only because each
     * constructor sets this field and apiVersion together, so a new constructor must keep that
     * pairing or the cast throws.
     */
    private val ordersStoreApi: Any
    private val jsonMapper: ApiResponseParser
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>).() -> ResponseJsonApiList
    private val mapOrdersStore: (ResponseJsonApiList).() -> OrdersStoreResponse

    // 0 uses the legacy store orders API, any other value the current one
    private val apiVersion: Int

    /**
     * A StoreOrdersV32Api gives apiVersion 1, so every call takes the else branch.
     */
    constructor(
        ordersStoreApi: StoreOrdersV32Api,
        jsonMapper: ApiResponseParser,
        mapJsonApi: (ServerResponseArrayWithRelationships<*, *>).() -> ResponseJsonApiList,
        mapOrdersStore: (ResponseJsonApiList).() -> OrdersStoreResponse
    ) {
        apiVersion = 1

        this.ordersStoreApi = ordersStoreApi
        this.jsonMapper = jsonMapper
        this.mapJsonApi = mapJsonApi
        this.mapOrdersStore = mapOrdersStore
    }

    /**
     * A StoreOrdersV31Api gives apiVersion 0; the legacy mapper is kept in the same mapOrdersStore
     * field, so the call site is identical in both branches.
     */
    constructor(
        ordersStoreApi: StoreOrdersV31Api,
        jsonMapper: ApiResponseParser,
        mapJsonApi: (ServerResponseArrayWithRelationships<*, *>).() -> ResponseJsonApiList,
        mapOrdersLegacyStore: (ResponseJsonApiList).() -> OrdersStoreResponse
    ) {
        apiVersion = 0

        this.ordersStoreApi = ordersStoreApi
        this.jsonMapper = jsonMapper
        this.mapJsonApi = mapJsonApi
        this.mapOrdersStore = mapOrdersLegacyStore
    }

    /**
     * A null filter is sent as an empty string in both branches; the other arguments pass through
     * unchanged.
     */
    override fun getOrdersStore(
        token: String,
        storeId: Int,
        action: String,
        filter: String?,
        page: Int,
        limit: Int
    ): q_2<OrdersStoreResponse> = when (apiVersion) {
        // Example: built with a StoreOrdersV31Api, apiVersion is 0, so the response is read as
        // OrdersStoreLegacyResponse with legacy relationships before mapping.
        0 -> {
            mapToResponseJsonApiList<OrdersStoreResponse, OrdersStoreLegacyResponse,
                    OrdersStoreLegacyRelationships>(
                (ordersStoreApi as StoreOrdersV31Api).fetchStoreUserOrders(
                    token, storeId, action, filter.orEmpty(), page, limit
                ),
                OrdersStoreLegacyResponse::class.java, OrdersStoreLegacyRelationships::class.java,
                jsonMapper, mapJsonApi
            )
                .map { responseJsonApiList ->
                    responseJsonApiList.mapOrdersStore()
                }
        }
        else -> {
            // The fully qualified OrdersStoreResponse here is the data-layer model class, separate
            // from the imported domain OrdersStoreResponse that the Single emits.
            mapToResponseJsonApiList<OrdersStoreResponse, com.velrevo.data.models.ordersStore.OrdersStoreResponse,
                    OrdersStoreRelationships>(
                (ordersStoreApi as StoreOrdersV32Api).fetchStoreUserOrders(token, storeId, action, filter.orEmpty(), page, limit),
                com.velrevo.data.models.ordersStore.OrdersStoreResponse::class.java, OrdersStoreRelationships::class.java,
                jsonMapper, mapJsonApi
            )
                .map { responseJsonApiList -> responseJsonApiList.mapOrdersStore() }
        }
    }
}
