// Stand-in for the app's backend: app.network.api2.ChangePaymentMethodApi, as the PSE retry
// (app.pse.RetryTransactionPseRepository) calls it.
package stubs.backend

/**
 * PUT 3.1/order/change-payment-method with a reference and a PSE payer: the user's order of that
 * reference, with a PSE payment not approved yet, is paid again through the payer's bank (a known PSE
 * bank, else 422 FORM_ERROR); the answer is the bank portal's address of the new payment. An unknown
 * order answers 404 ORDER_NOT_FOUND; an approved payment 422 GENERAL_ERROR.
 */
class PseRetryApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        put("$API/3.1/order/change-payment-method") { request ->
            val user = userOf(request) ?: return@put unauthorized()
            val body = request.body
            val order = data.orders.firstOrNull { it.reference == body["reference"] && it.userId == user.id }
            val extra = data.cartCheckout
            val payment = extra.psePayments.firstOrNull { it.orderId == order?.id }
            if (order == null || payment == null || body["paymentMethod"] != CheckoutApiHandler.PSE) {
                return@put jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "No PSE payment for this order")
            }
            if (payment.status != PAYMENT_PENDING) {
                return@put jsonApiError(422, "GENERAL_ERROR", "El pago ya no se puede repetir", "Payment ${payment.status}")
            }
            val bank = (body["psePayer"] as? Map<*, *>)?.get("bankCode")?.toString()
            if (extra.pseBanks.none { it.code == bank }) {
                return@put jsonApiError(422, "FORM_ERROR", "Banco no válido", "Unknown PSE bank")
            }
            extra.psePayments[extra.psePayments.indexOf(payment)] = payment.copy(bankCode = bank!!)
            val url = request.recorded.requestUrl!!.newBuilder().encodedPath("/pse/portal/${order.id}").query(null).build().toString()
            jsonApi(resource("retryTransactionPse", order.id, linkedMapOf("pse_payment_url" to url)))
        }
    }
}
