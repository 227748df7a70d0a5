/*
 * Places an order: the checkout arguments are packed into a CheckoutRequest, posted with the
 * access token and city id through CheckoutApi, and the JSON:API reply is parsed into a Checkout.
 * Parsing runs in two steps, JsonApiResponseMapper decoding the body with the checkout attribute
 * and relationship classes and mapJsonApi, then mapCheckout turning that into the domain model.
 * The repository keeps no state between calls; each call builds a fresh request.
 */
package app.repository

import com.velrevo.data.models.cartCheckout.DeliveryTime
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.models.checkout.AddressCheckout
import com.velrevo.data.models.checkout.CheckoutRequest
import com.velrevo.data.models.checkout.CheckoutResponseAttributes
import com.velrevo.data.models.checkout.CheckoutResponseRelationships
import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.data.models.checkout.OrdersSaving
import com.velrevo.data.models.checkout.PsePayer
import com.velrevo.data.models.checkout.ObmeRo
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.domain.models.checkout.Checkout
import app.network.api.JsonApiResponseMapper
import app.network.api2.CheckoutApi
import app.json.ApiResponseParser
import io.reactivex.Single as q_2

class CheckoutRepository(
    private val checkoutApi: CheckoutApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapCheckout: (ResponseJsonApi) -> Checkout
) : app.checkout.data.CheckoutRepository {
    /**
     * Every argument but cityId and accessToken goes into the request body; those two are passed
     * to the API call separately.
     */
    override fun createOrder(
        cityId: Int, accessToken: String, address: AddressCheckout, orderComments: String?,
        storeId: Long?, ordersNotes: String?, cartProducts: List<Product>, paymentType: Int,
        credit: String?, creditCard: CreditCard?, deliveryTimes: DeliveryTime,
        deviceId: String, ordersSaving: OrdersSaving, paymentMethod: String,
        payer: PsePayer?, bankCode: String?, anonymousOrder: Boolean, orderTip: Int,
        pendingOrderIds: List<Long>?, obmeRo: ObmeRo?
    ): q_2<Checkout> {
        // CheckoutRequest takes its arguments in its own order: obmeRo precedes orderTip and
        // pendingOrderIds, unlike in this method's signature, so keep the positions in step with
        // the constructor.
        val request = CheckoutRequest(
            address, orderComments, storeId, ordersNotes, cartProducts, paymentType,
            credit, creditCard, deliveryTimes, deviceId, ordersSaving, paymentMethod, payer, bankCode,
            anonymousOrder, obmeRo, orderTip, pendingOrderIds
        )
        val responseJsonApi = checkoutApi.checkout(accessToken, cityId, request)
        // The mapping is attached to the Single, so it runs only when the reply is emitted, and an
        // exception thrown by mapCheckout reaches subscribers as an error of the returned Single.
        return JsonApiResponseMapper.mapToResponseJsonApiSingle(
            responseJsonApi,
            CheckoutResponseAttributes::class.java,
            CheckoutResponseRelationships::class.java,
            jsonMapper,
            mapJsonApi
        ).map { mapCheckout(it) }
    }
}
