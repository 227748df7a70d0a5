// Stand-in for the app's backend (J14): app.network.api2.OrderPaymentCardsApi,
// EditPaymentMethodApi and CampaignsApi's store and order campaigns, the change of an order's payment method.
package stubs.backend

/**
 * A campaign of a store: [prizeType] ("order_amount", "free_delivery") paid with [brand] for a
 * "payment_method" campaign; a "general" one is won by buying [minimumOrderAmount] of the brand.
 */
data class PaymentCampaign(
    val id: Int, val storeId: Int, val brand: String, val prizeId: Int, val prizeType: String, val discount: Double,
    val campaignType: String = "payment_method", val minimumOrderAmount: Double? = null, val endDate: String = "2099-12-31",
    val tag: String = brand
)

/**
 * - GET 3.0/help-center/payment-methods/list/{orderId}: the pay-at-home methods that the user's
 *   order may change to (cash, and the dataphone in Colombia), category "Pago en casa";
 * - GET 3.0/help-center/payment-methods/user-credit-cards/{orderId}: the cards of the order's user;
 * - PUT 3.1/help-center/edit-payment-method {reference, paymentMethod, creditCard?}: the user's
 *   order of that reference, while in progress, takes the method (a card must be one of the
 *   user's, a home method one of its list) and answers its amounts; else 422 FORM_ERROR; a card order
 *   leaving the card with the store's card campaign in campaignPrizeIds, unconfirmed: 202 CODE_CAMPAIGN_INVALID;
 *   an order paid at home that takes a card with that campaign in campaignPrizeIds wins it (a
 *   "campaignPrizes" resource, ID_CAMPAIGN_SUCCESS_PRIZE);
 * - GET 3.1/stores/{storeId}/campaigns: the store's campaigns (payment-method and general) with
 *   their prizes;
 * - GET 3.1/order/{orderID}/campaign-lists: the general campaigns of the user's order's store whose
 *   tag one of the order's products carries, and its card campaign for an order paid by card (the
 *   campaigns the order takes part in).
 */
class ChangePaymentMethodApiHandler(data: BackendData) : ApiHandler(data) {

    /** How a card order's method reads: as seeded, and as checkout and this change store it. */
    private val cardMethods = setOf("credit_card", CheckoutApiHandler.CREDIT_CARD)

    val campaigns = seed()

    private fun orderOf(request: StandInRequest, user: User) =
        data.orders.firstOrNull { it.id == request.pathInt("orderId") && it.userId == user.id }

    private fun homeMethods(order: Order): List<String> {
        val store = data.store(order.storeId)
        val colombia = data.country(data.city(store?.cityId)?.countryId)?.code == "co"
        return listOfNotNull("Efectivo", if (colombia) "Datáfono" else null)
    }

    init {
        get("$API/3.0/help-center/payment-methods/list/{orderId}") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val order = orderOf(request, user) ?: return@get jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order")
            jsonApi(homeMethods(order).mapIndexed { i, name ->
                resource("paymentMethods", i + 1, linkedMapOf("name" to name, "image" to "", "category" to "Pago en casa"))
            })
        }
        get("$API/3.0/help-center/payment-methods/user-credit-cards/{orderId}") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            orderOf(request, user) ?: return@get jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order")
            jsonApi(data.cartCheckout.cards.filter { it.userId == user.id }.map {
                resource("userCreditCards", it.id, linkedMapOf("last_four" to it.lastFour, "type" to it.type))
            })
        }
        put("$API/3.1/help-center/edit-payment-method") { request ->
            val user = userOf(request) ?: return@put unauthorized()
            val body = request.body
            val index = data.orders.indexOfFirst { it.reference == body["reference"] && it.userId == user.id }
            val order = data.orders.getOrNull(index)
            val cardId = ((body["creditCard"] as? Map<*, *>)?.get("id") as? String)?.toIntOrNull()
            val method = when {
                body["creditCard"] != null ->
                    CheckoutApiHandler.CREDIT_CARD.takeIf { data.cartCheckout.cards.any { it.id == cardId && it.userId == user.id } }
                order != null -> (body["paymentMethod"] as? String)?.takeIf { it in homeMethods(order) }
                else -> null
            }
            val error = when {
                order == null -> "Pedido no encontrado"
                !order.inProgress -> "El pedido ya no admite cambios"
                method == null -> "Método de pago no válido"
                else -> null
            }
            if (error != null) return@put jsonApiError(422, "FORM_ERROR", error, error)
            // A card order that leaves the card loses the store's card campaign it was sent with, unless confirmed;
            // an order paid at home that takes a card wins it.
            val kept = (body["campaignPrizeIds"] as? List<*>).orEmpty().map { (it as? Number)?.toInt() }
            val sent = campaigns.firstOrNull { it.storeId == order!!.storeId && it.campaignType == "payment_method" && it.id in kept }
            if (sent != null && order!!.paymentMethod in cardMethods && method !in cardMethods && body["confirm"] != true) {
                return@put campaignInvalid(sent)
            }
            val won = listOfNotNull(sent?.takeIf { order!!.paymentMethod !in cardMethods && method in cardMethods })
            val changed = order!!.copy(paymentMethod = method!!)
            data.orders[index] = changed
            jsonApi(
                resource(
                    "editPaymentMethod", changed.id,
                    linkedMapOf(
                        "date" to changed.date, "delivery_amount" to changed.deliveryAmount, "discount" to changed.discount,
                        "payment_method" to changed.paymentMethod, "subtotal" to changed.subtotal, "time" to changed.time,
                        "total" to changed.total, "total_products" to changed.productIds.size
                    ),
                    mapOf("campaignPrizes" to relations("campaignPrizes", won.map { it.id }))
                ),
                wonPrizes(won)
            )
        }
        get("$API/3.1/stores/{storeId}/campaigns") { request ->
            campaignList(campaigns.filter { it.storeId == request.pathInt("storeId") })
        }
        get("$API/3.1/order/{orderID}/campaign-lists") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val order = data.orders.firstOrNull { it.id == request.pathInt("orderID") && it.userId == user.id }
                ?: return@get jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order")
            val tags = OrderLines.of(data, order).flatMap { it.product.catalogTags }
            val card = order.paymentMethod in cardMethods
            campaignList(campaigns.filter {
                it.storeId == order.storeId && (it.campaignType == "general" && it.tag in tags || card && it.campaignType == "payment_method")
            })
        }
    }

    companion object {
        /** The stores' campaigns (edit order reads them too). */
        fun seed() = mutableListOf(
            PaymentCampaign(80, 101, "Banco Andino", 801, "free_delivery", 5000.0),
            PaymentCampaign(81, 102, "Lácteos del Valle", 811, "free_delivery", 0.0, "general", 60000.0, "2099-12-31T12:00:00-05:00", "lacteos-del-valle"),
            PaymentCampaign(82, 101, "Cervecería del Valle", 821, "order_amount", 3000.0, "general", 100000.0, tag = "cerveceria-del-valle"),
            PaymentCampaign(83, 401, "Banco del Centro", 831, "order_amount", 50.0)
        )

        /** The "campaignPrizes" resources (AlraVoWonIncluded, id the campaign's) of the campaigns [won]. */
        internal fun wonPrizes(won: List<PaymentCampaign>) = won.map {
            resource("campaignPrizes", it.id, linkedMapOf(
                "amount" to it.discount, "campaign_id" to it.id, "campaign_prize_type" to it.prizeType,
                "campaign_type" to it.campaignType, "code" to "ID_CAMPAIGN_SUCCESS_PRIZE",
                "message" to "Ganaste el premio de ${it.brand}"
            ))
        }

        /** 202 CODE_CAMPAIGN_INVALID (a business error): the change takes [campaign]'s prize from the order. */
        internal fun campaignInvalid(campaign: PaymentCampaign) = jsonResponse(202, mapOf("errors" to listOf(linkedMapOf(
            "status" to "202", "code" to "CODE_CAMPAIGN_INVALID", "id" to campaign.id.toString(), "title" to "Pierdes tu premio",
            "detail" to "El pedido pierde el premio de ${campaign.brand}",
            "source" to mapOf("data" to linkedMapOf(
                "amount" to campaign.discount, "campaign_id" to campaign.id, "campaign_prize_id" to campaign.prizeId,
                "campaign_prize_type" to campaign.prizeType, "campaign_type" to campaign.campaignType,
                "minimum_order_amount" to campaign.minimumOrderAmount
            ))
        ))))
    }

    private fun campaignList(own: List<PaymentCampaign>) =
            jsonApi(
                own.map {
                    resource(
                        "campaigns", it.id,
                        linkedMapOf(
                            "brand" to it.brand, "campaign_type" to it.campaignType, "end_date" to it.endDate,
                            "is_acquisition" to false, "limit_to_apply" to 1, "logo" to "", "minimum_order_amount" to it.minimumOrderAmount,
                            "start_date" to "2024-01-01", "status" to true, "tag" to it.tag, "url_terms_and_conditions" to ""
                        ),
                        mapOf("campaignPrize" to relations("prizesDetail", listOf(it.prizeId)))
                    )
                },
                own.map {
                    resource(
                        "prizesDetail", it.prizeId,
                        linkedMapOf(
                            "campaign_prize_type" to it.prizeType, "discount_amount" to it.discount.toString(),
                            "discount_type" to "value", "maximum_discount_per_order" to it.discount.toString()
                        )
                    )
                }
            )
}
