package app.cartTotals

import app.cartData.CartTotalsDataSource
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.CartApi
import com.velrevo.data.models.cartCheckout.CartTotalsAttributes
import com.velrevo.data.models.cartCheckout.CartTotalsRequest
import com.velrevo.data.models.cartCheckout.DeliveryTime
import com.velrevo.data.models.cartCheckout.JalvoDexCartTotalsRelationship
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.domain.models.cartTotals.CartTotalsResponse
import io.reactivex.Single as q_2

/**
 * Repository that builds the cart-totals request, calls the cart API and maps the JSON:API reply
 * into the domain totals through the injected mapping functions.
 */
class CartTotalsRepository(
    private val cartApi: CartApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapCartTotals: (ResponseJsonApi) -> CartTotalsResponse
) : CartTotalsDataSource {
    /**
     * Realiza una solicitud a la API para obtener los totales de un carrito de compras
     * y convierte la respuesta en [CartTotalsResponse].
     *
     * @param cartId ID del carrito de compras.
     * @param accessToken Token de acceso del usuario.
     * @param storeId ID de la tienda.
     * @param useCredits Indica si se van a usar los créditos para el pago.
     * @param products Lista de productos en el carrito de compras.
     * @param deliveryTime Tiempo de entrega seleccionado.
     * @param addressCheckout Dirección de envío.
     * @param cartObservations Observaciones sobre el carrito de compras.
     * @param creditCard Datos de la tarjeta de crédito seleccionada.
     * @param prizesId Lista de ids de premios seleccionados.
     * @return Totales del carrito.
     */
    override fun getCartTotals(
        cartId: Long,
        accessToken: String,
        storeId: Long,
        useCredits: Boolean,
        products: List<Product>,
        deliveryTime: DeliveryTime?,
        addressCheckout: String?,
        cartObservations: String?,
        creditCard: CartTotalsRequest.CreditCard?,
        prizesId: List<Long>?,
    ): q_2<CartTotalsResponse> {
        // Arguments are positional, so their order must follow the CartTotalsRequest constructor;
        // swapping two nullable strings such as address and observations would still compile.
        val cartTotalsRequest = CartTotalsRequest(
            products,
            storeId,
            addressCheckout,
            useCredits,
            deliveryTime,
            creditCard,
            cartObservations,
            prizesId,
        )

        // The access token goes as a separate argument, not inside the request body; the reply is
        // parsed with CartTotalsAttributes and the prizes relationship type before mapCartTotals
        // runs.
        return cartApi.getCartTotals(cartId, cartTotalsRequest, accessToken)
            .mapToResponseJsonApiSingle(
                CartTotalsAttributes::class.java,
                JalvoDexCartTotalsRelationship::class.java,
                jsonMapper,
                mapJsonApi,
            )
            .map { mapCartTotals(it) }
    }
}
