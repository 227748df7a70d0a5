// Stand-in for the app's backend: app.network.api2.CheckoutApi (placing the order).
package stubs.backend

/**
 * POST 3.1/stores/{storeId}/checkout with a CheckoutRequest body and the user's token:
 * - an empty cart answers 422 EMPTY_ORDER; products below the store's minimum order amount answer
 *   422 INVALID_VALUES; "Tarjeta de crédito" needs a card of the user (creditCard.id) or a card
 *   number that passes the Luhn check, else 422 CHARGE_ERROR; "Débito - PSE" needs a known bank;
 * - otherwise the order is kept in BackendData.orders with the totals of CartTotals, and the answer
 *   is the checkout resource with the address and the new order in "included"; a PSE order also
 *   gets a pending payment and its pse_payment_url;
 * - a product the store's catalogue has sold out answers the business error 202 PRODUCT_NOT_VALID,
 *   one error a product.
 */
class CheckoutApiHandler(data: BackendData) : ApiHandler(data) {
    private val catalog = StoreCatalog.seed()

    init {
        post("$API/3.1/stores/{storeId}/checkout") { request ->
            val user = userOf(request) ?: return@post unauthorized()
            val store = data.store(request.pathInt("storeId"))
                ?: return@post jsonApiError(404, "NOT_FOUND_DATA", "Tienda no encontrada", "Unknown store")
            val body = request.body
            val cart = (body["cart"] as? List<*>).orEmpty()
            if (cart.isEmpty()) return@post jsonApiError(422, "EMPTY_ORDER", "Carrito vacío", "The cart has no products")
            val soldOut = cart.mapNotNull { ((it as? Map<*, *>)?.get("id") as? Number)?.toLong() }
                .filter { id -> catalog.products.any { it.id == id && it.storeId == store.id && !it.available } }
            if (soldOut.isNotEmpty()) return@post jsonResponse(202, mapOf("errors" to soldOut.map { id ->
                linkedMapOf("status" to "202", "code" to "PRODUCT_NOT_VALID", "title" to "Producto agotado",
                    "detail" to "Algunos productos de tu pedido se agotaron", "source" to mapOf("data" to mapOf("id" to id)))
            }))
            val totals = CartTotals.of(data, store, body, user)
            if (totals.productsAmount < store.minimumOrderAmount) {
                return@post jsonApiError(422, "INVALID_VALUES", "Pedido mínimo", "The order is below the store's minimum amount")
            }
            val paymentMethod = body["paymentMethod"] as? String ?: ""
            val extra = data.cartCheckout
            @Suppress("UNCHECKED_CAST")
            when (paymentMethod) {
                CREDIT_CARD -> {
                    val card = body["creditCard"] as? Map<String, Any?>
                    val cardId = card?.get("id")?.toString()?.toDoubleOrNull()?.toInt()
                    val known = cardId != null && extra.cards.any { it.id == cardId && it.userId == user.id }
                    if (!known && !luhn(card?.get("number") as? String ?: "")) {
                        return@post jsonApiError(422, "CHARGE_ERROR", "Pago rechazado", "The card was declined")
                    }
                }
                PSE -> {
                    val bank = ((body["psePayer"] as? Map<String, Any?>)?.get("bankCode") as? Number)?.toLong()?.toString()
                    if (extra.pseBanks.none { it.code == bank }) {
                        return@post jsonApiError(422, "FORM_ERROR", "Banco no válido", "Unknown PSE bank")
                    }
                }
            }
            val address = body["address"] as? Map<*, *> ?: emptyMap<String, Any?>()
            val addressId = (address["id"] as? Number)?.toInt()
            val time = (body["deliveryTimes"] as? Map<*, *>)?.get("velrevo") as? Map<*, *>
            val orderId = (data.orders.maxOfOrNull { it.id } ?: 5000) + 1
            val productIds = cart.mapNotNull { ((it as? Map<*, *>)?.get("id") as? Number)?.toInt() }
            val order = Order(
                orderId, user.id, store.id, "VR-$orderId", if (paymentMethod == PSE) "pending_payment" else "in_progress",
                time?.get("date") as? String ?: "", time?.get("hour") as? String ?: "",
                totals.subTotal, totals.delivery, totals.discount, paymentMethod, productIds, addressId
            )
            data.orders += order
            val pseUrl = if (paymentMethod == PSE) {
                val bank = ((body["psePayer"] as Map<*, *>)["bankCode"] as Number).toLong().toString()
                extra.psePayments += PsePayment(orderId, bank, order.total)
                request.recorded.requestUrl!!.newBuilder().encodedPath("/pse/portal/$orderId").query(null).build().toString()
            } else null
            val addressResource = resource(
                "address", addressId ?: 0,
                linkedMapOf(
                    "label" to address["label"], "address" to address["name"], "address_further" to address["further"],
                    "neighborhood" to address["neighborhood"], "latitude" to address["latitude"],
                    "longitude" to address["longitude"], "postalCode" to address["postalCode"],
                    "outdoorNumber" to address["outdoorNumber"], "parts" to emptyList<String>(), "zone_id" to store.zoneId
                )
            )
            jsonApi(
                resource(
                    "checkout", orderId,
                    linkedMapOf(
                        "discount" to totals.discount, "delivery_amount" to totals.delivery, "subtotal" to totals.subTotal,
                        "total" to totals.total, "total_products" to totals.units, "pse_payment_url" to pseUrl,
                        "validation_amount" to null
                    ),
                    linkedMapOf(
                        "address" to relation("address", addressId ?: 0),
                        "orders" to relations("orders", listOf(orderId)),
                        "survey" to null
                    )
                ),
                included = listOf(addressResource, resource("orders", orderId, emptyMap()))
            )
        }
    }

    companion object {
        const val CREDIT_CARD = "Tarjeta de crédito"
        const val PSE = "Débito - PSE"

        /** The Luhn check of a card number (digits only, 13 to 19 of them). */
        fun luhn(number: String): Boolean {
            val digits = number.filter { !it.isWhitespace() }
            if (digits.length !in 13..19 || !digits.all { it.isDigit() }) return false
            return digits.reversed().mapIndexed { i, c ->
                val d = c - '0'
                if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
            }.sum() % 10 == 0
        }
    }
}
