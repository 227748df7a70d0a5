/*
 * Builds one edit-order request from the products to add and to remove, and sends it either to the
 * totals endpoint or to the confirm endpoint. Both methods build the request the same way. The
 * JSON:API single response is parsed with the attributes class and a relationships class. It is
 * then reduced to a ResponseJsonApi by mapJsonApi and turned into CartTotalsEditOrder by
 * mapEditOrderResponse. The two paths differ only in the endpoint called and the relationships
 * class passed.
 */
package app.data.repository

import app.contracts.EditOrderService
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.EditOrderApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.editOrder.EditOrderRequest
import com.velrevo.data.models.editOrder.EditOrderResponseAttributes
import com.velrevo.data.models.editOrder.JalvoDexEditOrderRelationship
import com.velrevo.data.models.editOrder.ProductToRemove
import com.velrevo.domain.models.editOrder.CartTotalsEditOrder
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderRemoveProduct
import io.reactivex.Single as q_2
import app.mapper.EditOrderProductMapper

/**
 * Calcula los totales de la edición de un pedido y la confirma
 * a través de la API.
 */
class EditOrderRepositoryImpl(
    private val editOrderApi: EditOrderApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapEditOrderRequest: EditOrderProductMapper,
    private val mapEditOrderResponse: (ResponseJsonApi) -> CartTotalsEditOrder
) : EditOrderService {

    /**
     * Only calculates totals. The response relationships are parsed as
     * JalvoDexEditOrderRelationship before mapping.
     */
    override fun getEditOrderTotals(
        token: String,
        idOrder: Int,
        products: List<EditOrderNewProduct>?,
        productsToRemove: List<EditOrderRemoveProduct>,
        createEditOrderPrize: Boolean,
        idsPrizes: List<Long>?
    ): q_2<CartTotalsEditOrder> {
        // If products is null, the request carries a null cart rather than an empty list.
        // Otherwise each new product is converted by the injected mapper, keeping its order.
        val productsMapped = products?.map { mapEditOrderRequest.toProduct(it) }
        // Each removal keeps only its id and the quantity to remove, so two removals give two
        // ProductToRemove entries. An empty input gives an empty removeCart.
        val productsToRemoveMapped = productsToRemove.map { ProductToRemove(it.id, it.cartQuantityToRemove) }

        // createEditOrderPrize is sent as removeDiscount, and idsPrizes is passed through
        // unchanged, including when it is null.
        return JsonApiResponseMapper.mapToResponseJsonApiSingle(
            editOrderApi.getEditOrderTotals(
                token = token,
                bodyRequest = EditOrderRequest(
                    orderId = idOrder,
                    cart = productsMapped,
                    removeCart = productsToRemoveMapped,
                    removeDiscount = createEditOrderPrize,
                    campaignPrizesIds = idsPrizes
                )
            ),
            EditOrderResponseAttributes::class.java,
            JalvoDexEditOrderRelationship::class.java,
            jsonMapper,
            mapJsonApi
        ).map { response ->
            mapEditOrderResponse(response)
        }
    }

    /**
     * Builds the same request as getEditOrderTotals, but sends it to confirmEditOrder.
     */
    override fun previewEditOrder(
        token: String,
        idOrder: Int,
        products: List<EditOrderNewProduct>?,
        productsToRemove: List<EditOrderRemoveProduct>,
        createEditOrderPrize: Boolean,
        idsPrizes: List<Long>?
    ): q_2<CartTotalsEditOrder> {
        val productsMapped = products?.map { mapEditOrderRequest.toProduct(it) }
        val productsToRemoveMapped = productsToRemove.map { ProductToRemove(it.id, it.cartQuantityToRemove) }

        // Relationships are typed as Any here, so no specific relationship class is used to parse
        // them on this path.
        return JsonApiResponseMapper.mapToResponseJsonApiSingle(
            editOrderApi.confirmEditOrder(
                token = token,
                bodyRequest = EditOrderRequest(
                    orderId = idOrder,
                    cart = productsMapped,
                    removeCart = productsToRemoveMapped,
                    removeDiscount = createEditOrderPrize,
                    campaignPrizesIds = idsPrizes
                )
            ),
            EditOrderResponseAttributes::class.java,
            Any::class.java,
            jsonMapper,
            mapJsonApi
        ).map { response ->
            mapEditOrderResponse(response)
        }
    }
}
