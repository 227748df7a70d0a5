// Stand-in for the app's backend: app.network.api2.HelpFaqApi, which help center
// category (of the Zendesk help center) answers the questions of the help home and of one order.
package stubs.backend

/**
 * GET 3.1/help/faq: the help home's category, a JSON:API resource whose id is the category id, with
 * filter_type, label_name and request_type. GET 3.1/help/order/{orderId}: the category of the token
 * user's order, chosen by the order's status (being prepared, on its way, delivered, cancelled), with
 * the order's status too. Unknown token: 401; an order of another user: 404 ORDER_NOT_FOUND.
 */
class HelpFaqApiHandler(data: BackendData) : ApiHandler(data) {
    /** Category id and label per group of order statuses; the help home's is "home". */
    private val categories = mapOf(
        "home" to (2L to "preguntas_frecuentes"),
        "preparing" to (1L to "pedido_en_preparacion"),
        "on_the_way" to (3L to "pedido_en_camino"),
        "delivered" to (4L to "pedido_entregado"),
        "cancelled" to (5L to "pedido_cancelado")
    )

    init {
        get("$API/3.1/help/faq") { request ->
            userOf(request) ?: return@get unauthorized()
            val (id, label) = categories.getValue("home")
            jsonApi(resource("faq", id, linkedMapOf("filter_type" to "category", "label_name" to label, "request_type" to "general")))
        }
        get("$API/3.1/help/order/{orderId}") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val order = data.orders.firstOrNull { it.id == request.pathInt("orderId") && it.userId == user.id }
                ?: return@get jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order ${request.path("orderId")}")
            val group = when (order.status) {
                "on_the_way", "arrived" -> "on_the_way"
                "delivered", "cancelled" -> order.status
                else -> "preparing"
            }
            val (id, label) = categories.getValue(group)
            jsonApi(resource("faq", id, linkedMapOf("filter_type" to "category", "label_name" to label,
                "order_status" to order.status, "request_type" to "order")))
        }
    }
}
