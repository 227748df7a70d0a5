// Stand-in for the app's backend: app.network.api2.PaymentMethodsApi, CreditCardApi,
// PseBanksApi and PseTransactionApi, and the PSE bank portal page the app opens in a web view.
package stubs.backend

import okhttp3.mockwebserver.MockResponse
import java.util.Calendar

/**
 * - GET 3.1/payment-methods?zoneId=: the methods of the zone's country (Colombia: card, PSE, cash,
 *   dataphone; others: card and cash), card installments by card type as the app reads them (the
 *   "DEFAULT" row every card shares, and Codensa's own "CODENSA" row in Colombia) and the PSE banks
 *   (Colombia only).
 * - GET 3.1/credit-cards?cityId=: the user's cards; POST 3.1/credit-cards keeps a new card when its
 *   number passes the Luhn check, its month/year is not past, its security code has 3 digits (4 for
 *   American Express) and the holder has a name, else 422 FORM_ERROR; DELETE 2.0/credit-cards/{id} answers the deleted card.
 * - GET 3.1/pse-banks: the PSE banks; GET 3.1/order/{order_id}/transaction-detail-pse: the PSE
 *   payment of the user's order (unpaid until a test sets it, see PaymentGatewayStandIn).
 * - GET /pse/portal/{orderId}: the bank portal page (HTML).
 */
class PaymentApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.1/payment-methods") { request ->
            val zone = data.zones.firstOrNull { it.id == request.queryInt("zoneId") }
                ?: return@get jsonApiError(404, "NOT_FOUND_DATA", "Zona no encontrada", "Unknown zone")
            val colombia = data.country(data.city(zone.cityId)?.countryId)?.code == "co"
            fun method(id: String) = mapOf("id" to id, "text" to id, "image" to null)
            val online = listOfNotNull(method(CheckoutApiHandler.CREDIT_CARD), if (colombia) method(CheckoutApiHandler.PSE) else null)
            val delivery = listOfNotNull(method("Efectivo"), if (colombia) method("Datáfono") else null)
            jsonApi(
                resource(
                    "paymentMethods", zone.id,
                    linkedMapOf(
                        "payment_methods" to listOf(
                            mapOf("id" to "Pago en línea", "text" to "Pago en línea", "methods" to online),
                            mapOf("id" to "Pago en casa", "text" to "Pago en casa", "methods" to delivery)
                        ),
                        "installments" to listOfNotNull(
                            mapOf("type" to "DEFAULT", "value" to (1..(if (colombia) 36 else 12)).toList()),
                            if (colombia) mapOf("type" to "CODENSA", "value" to (1..24).toList()) else null
                        ),
                        "pse_banks" to if (colombia) data.cartCheckout.pseBanks.map { mapOf("pseCode" to it.code, "description" to it.description) } else emptyList(),
                        "show_installments" to colombia
                    )
                )
            )
        }
        get("$API/3.1/credit-cards") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            jsonApi(data.cartCheckout.cards.filter { it.userId == user.id }.map(::cardResource))
        }
        post("$API/3.1/credit-cards") { request ->
            val user = userOf(request) ?: return@post unauthorized()
            val body = request.body
            val number = (body["number"] as? String).orEmpty().filter { !it.isWhitespace() }
            val type = cardType(number)
            val cvv = (body["cvv"] as? String).orEmpty()
            val holder = body["holder"] as? Map<*, *>
            val error = when {
                !CheckoutApiHandler.luhn(number) -> "Número de tarjeta no válido"
                !notPast(body["month"] as? String, body["year"] as? String) -> "Fecha de vencimiento no válida"
                !cvv.all { it.isDigit() } || cvv.length != (if (type == "amex") 4 else 3) -> "Código de seguridad no válido"
                (holder?.get("name") as? String).isNullOrBlank() -> "Nombre del titular requerido"
                else -> null
            }
            if (error != null) return@post jsonApiError(422, "FORM_ERROR", error, error)
            val extra = data.cartCheckout
            val card = Card(
                ++extra.cardSerial, user.id, number.takeLast(4), type,
                body["month"] as String, body["year"] as String, holder!!["name"] as String
            )
            extra.cards += card
            jsonApi(cardResource(card))
        }
        delete("$API/2.0/credit-cards/{cardId}") { request ->
            val user = userOf(request) ?: return@delete unauthorized()
            val removed = data.cartCheckout.cards.firstOrNull { it.id == request.pathInt("cardId") && it.userId == user.id }
            if (removed != null && data.cartCheckout.cards.remove(removed)) {
                envelopeV2(mapOf("id" to removed.id.toString(), "last_four" to removed.lastFour, "type" to removed.type), "Tarjeta eliminada")
            }
            else envelopeV2(null, "Tarjeta no encontrada", status = false, code = 404)
        }
        get("$API/3.1/pse-banks") { _ ->
            jsonApi(data.cartCheckout.pseBanks.map { resource("pseBanks", it.code, linkedMapOf("description" to it.description)) })
        }
        get("$API/3.1/order/{order_id}/transaction-detail-pse") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val order = data.orders.firstOrNull { it.id == request.pathInt("order_id") && it.userId == user.id }
            val payment = data.cartCheckout.psePayments.firstOrNull { it.orderId == order?.id }
            if (order == null || payment == null) {
                return@get jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "No PSE payment for this order")
            }
            val store = data.store(order.storeId)
            jsonApi(
                resource(
                    "transactionDetailPse", order.id,
                    linkedMapOf(
                        "company_name" to "Velrevo", "currency" to "COP", "description" to "Pedido ${order.reference}",
                        "company_document_number" to "900123456", "payment_status" to payment.status,
                        "pse_bank" to data.cartCheckout.pseBanks.firstOrNull { it.code == payment.bankCode }?.description,
                        "reference" to order.reference, "total_amount" to payment.amount,
                        "transaction_date_utc" to "${order.date} 00:00:00", "transaction_number" to "PSE-${order.id}",
                        "order_reference" to order.reference, "zone_id" to (store?.zoneId ?: 0),
                        "payment_method" to order.paymentMethod
                    )
                )
            )
        }
        get("/pse/portal/{orderId}") { request ->
            val payment = data.cartCheckout.psePayments.firstOrNull { it.orderId == request.pathInt("orderId") }
            MockResponse().setResponseCode(if (payment == null) 404 else 200)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(
                    if (payment == null) "<html><body>Pago no encontrado</body></html>"
                    else "<html><body><h1>Portal PSE</h1><p>Pedido ${payment.orderId}: ${payment.amount}</p><p>${payment.status}</p></body></html>"
                )
        }
    }

    private fun cardResource(card: Card) =
        resource("creditCards", card.id, linkedMapOf("last_four" to card.lastFour, "type" to card.type, "cvv" to true))

    private fun cardType(number: String) = when {
        number.startsWith("34") || number.startsWith("37") -> "amex"
        number.startsWith("4") -> "visa"
        number.take(2).toIntOrNull() in 51..55 -> "mastercard"
        else -> "other"
    }

    /** The card's month/year (year with 2 or 4 digits) is this month or later. */
    private fun notPast(month: String?, year: String?): Boolean {
        val m = month?.toIntOrNull() ?: return false
        var y = year?.toIntOrNull() ?: return false
        if (m !in 1..12) return false
        if (y < 100) y += 2000
        val now = Calendar.getInstance()
        val current = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)
        return y * 12 + (m - 1) >= current
    }
}
