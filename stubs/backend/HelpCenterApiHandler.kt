// Stand-in for the app's backend (issue 12): app.network.api2.HelpCenterApi, the help center menu
// of an order.
package stubs.backend

/**
 * GET 3.0/help-center/get-menu/{orderId}: the options of the token user's order as a JSON:API array
 * of HelpCenterMenuOption (text; disabled_for_email false for an option that its own screen handles,
 * true for one sent to support by mail). Which options an order has follows its status: before it
 * leaves the store, changing the delivery time, the payment method or the products and cancelling it;
 * on its way, a late order and a problem with the courier; delivered, problems with the products, a
 * wrong charge and an order that never arrived; cancelled, why it was. A refund is offered for an
 * order paid by card once delivered or cancelled. A coupon, the billing data, the chat and other
 * requests are always there. Unknown token: 401; an order of another user: 404 ORDER_NOT_FOUND.
 */
class HelpCenterApiHandler(data: BackendData) : ApiHandler(data) {
    private val texts = mapOf(
        1 to "Mi pedido está retrasado", 2 to "Cambiar horario de entrega", 3 to "Cambiar método de pago",
        4 to "Olvidé agregar un cupón", 5 to "Factura a nombre de empresa", 6 to "Cancelar pedido",
        7 to "Otra solicitud", 8 to "Agregar o quitar productos", 9 to "Chatear con un asesor",
        10 to "Problema con mis productos", 11 to "¿Por qué cancelaron mi pedido?", 12 to "Me cobraron un valor incorrecto",
        13 to "Mi pedido nunca llegó", 14 to "Problema con el repartidor", 15 to "Solicitar reembolso"
    )
    private val ownScreen = setOf(2, 3, 6, 8, 9, 15)

    init {
        get("$API/3.0/help-center/get-menu/{orderId}") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val order = data.orders.firstOrNull { it.id == request.pathInt("orderId") && it.userId == user.id }
                ?: return@get jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order ${request.path("orderId")}")
            jsonApi(options(order).map { resource("helpCenterMenu", it, linkedMapOf("disabled_for_email" to (it !in ownScreen), "text" to texts[it])) })
        }
    }

    private fun options(order: Order): List<Int> {
        val byStatus = when (order.status) {
            in CancelOrderApiHandler.CANCELABLE -> listOf(2, 3, 6, 8)
            "on_the_way", "arrived" -> listOf(1, 14)
            "delivered" -> listOf(10, 12, 13)
            "cancelled" -> listOf(11)
            else -> emptyList()
        }
        val refund = if (order.paymentMethod == "credit_card" && order.status in setOf("delivered", "cancelled")) listOf(15) else emptyList()
        return byStatus + refund + listOf(4, 5, 9, 7)
    }
}
