/*
 * Fetches the cart of an earlier order from the store cart API and maps it to domain products.
 * mapToResponseJsonApiList parses the reply using the product attribute and relationship classes,
 * the parser and mapJsonApi, and each parsed item then goes through mapProductsCart.
 */
package app.data.repository

import app.contracts.CartFromOrderService
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiList
import app.network.api2.StoreCartApi
import com.velrevo.data.models.cartFromOrder.ProductResponseRelationships
import com.velrevo.data.models.cartFromOrder.ProductsCartFromOrderResponse
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import io.reactivex.Single as q_2

class CartFromOrderRepository(
    private val productsCartFromOrderApi: StoreCartApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (
        ServerResponseArrayWithRelationships<*, *>
    ) -> ResponseJsonApiList,
    private val mapProductsCart: (ResponseJsonApi) -> ProductsCartFromOrder
) : CartFromOrderService {

    override fun getProductsFromOrder(
        token: String,
        orderId: Long,
        storeId: Int,
        limit: Int
    ): q_2<List<ProductsCartFromOrder>> =
        productsCartFromOrderApi.getOrderCart(token, storeId, orderId, limit).mapToResponseJsonApiList(
            ProductsCartFromOrderResponse::class.java,
            ProductResponseRelationships::class.java,
            jsonMapper,
            mapJsonApi
        ).map { response ->
            (response as ResponseJsonApiList).data.map {
                mapProductsCart(it)
            }
        }
}
