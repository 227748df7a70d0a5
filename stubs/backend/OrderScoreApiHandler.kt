// Stand-in for the app's backend: app.network.api2.OrderScoreApi.
package stubs.backend

import okhttp3.mockwebserver.MockResponse

/**
 * - POST 3.1/users/order/{orderId}/save-score {rating, user_id, comment, order_products, other}:
 *   saves the token user's score of a delivered order and answers it as a JSON:API resource
 *   (SaveScoreResponse: rating, as sent). The rating is 1..5, or "success" / "bad" (the words the
 *   score screen sends after a positive score or with a negative one); another rating or an order
 *   not delivered: 422 FORM_ERROR; an
 *   order already scored: 202 with CODE_USER_SCORE_SAVE_ALREADY_QUALIFIED (the app reads errors of a
 *   2xx other than 200 as business errors); unknown order of the user: 404 ORDER_NOT_FOUND.
 * - GET 3.1/user/order/{orderId}/get-order-rating-comment: the problems a negative score offers
 *   (OrderScoreAttributes: title, type_score "comment" or "product", options: the problems of a
 *   product delivered ("available") and of one not delivered ("unavailable")); the products problem
 *   (id 3, the one the app sends the products with) only for an order with products.
 */
class OrderScoreApiHandler(data: BackendData) : ApiHandler(data) {
    class Score(val rating: String, val comment: String?, val products: List<Map<String, Any?>>, val other: List<String>)

    /** Order id to its saved score. */
    val scores = HashMap<Int, Score>()

    init {
        post("$API/3.1/users/order/{orderId}/save-score") { save(it) }
        get("$API/3.1/user/order/{orderId}/get-order-rating-comment") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val order = data.orders.firstOrNull { it.id == request.pathInt("orderId") && it.userId == user.id }
                ?: return@get jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order")
            val problems = listOf(
                resource("score", 1, linkedMapOf("title" to "El pedido llegó tarde", "type_score" to "comment", "options" to null)),
                resource("score", 2, linkedMapOf("title" to "Mala atención en la entrega", "type_score" to "comment", "options" to null))
            )
            // The products problem (id 3) is asked only of an order with products.
            jsonApi(if (order.productIds.isEmpty()) problems else problems + resource("score", 3, linkedMapOf(
                "title" to "Problemas con mis productos", "type_score" to "product",
                "options" to mapOf("available" to listOf("Llegó dañado", "Estaba vencido"),
                    "unavailable" to listOf("No llegó", "Lo cambiaron sin avisarme")))))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun save(request: StandInRequest): MockResponse {
        val user = userOf(request) ?: return unauthorized()
        val order = data.orders.firstOrNull { it.id == request.pathInt("orderId") && it.userId == user.id }
            ?: return jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order ${request.path("orderId")}")
        val rating = request.body["rating"]?.toString()?.let { it.toDoubleOrNull()?.toInt()?.toString() ?: it }
        if (rating == null || rating !in (1..5).map { it.toString() } + listOf("success", "bad")) {
            return jsonApiError(422, "FORM_ERROR", "Calificación inválida", "La calificación debe estar entre 1 y 5")
        }
        if (order.status != "delivered") {
            return jsonApiError(422, "FORM_ERROR", "Pedido sin entregar", "Solo puedes calificar pedidos entregados")
        }
        if (order.id in scores) {
            return jsonApiError(202, "CODE_USER_SCORE_SAVE_ALREADY_QUALIFIED", "Pedido calificado", "Ya calificaste este pedido")
        }
        data.scoredOrderIds += order.id
        scores[order.id] = Score(
            rating, request.body["comment"] as String?,
            (request.body["order_products"] as List<Map<String, Any?>>?).orEmpty(),
            (request.body["other"] as List<String>?).orEmpty()
        )
        return jsonApi(resource("score", order.id, mapOf("rating" to rating)))
    }
}
