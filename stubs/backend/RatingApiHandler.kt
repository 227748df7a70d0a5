// Stand-in for the app's backend: app.network.api2.RatingOptionsApi and app.network.api2.OrderRateApi.
package stubs.backend

/**
 * - GET /rating-options/v1/{userId} (product services host, country in X-Velrevo-Country): the
 *   questions of a positive score as JSON:API resources (QuestionAndAnswers: text, type_question,
 *   questions with questionId, segment, text, options). Type 1 is the general stars, 2 the
 *   expectations (question 10, one option picked), 3 the products
 *   (ids 10: 1-2 stars, 11: 3-4, 12: 5) and 4 the delivery (ids 20: 1-2 stars, 21: 3-4, 22: 5).
 *   Unknown user: 404.
 * - POST /rate-order/{userId}/{orderId} {date, source, answers: {"<type>": {star, answers, text}}}:
 *   keeps the answers of the user's delivered order and answers RateOrderResponse (message, data with
 *   userId, orderId, date, source and the answers as [{type, star, text, options}]). An order not the
 *   user's: 404; not delivered, no general stars or an option of another question: 422.
 */
class RatingApiHandler(data: BackendData) : ApiHandler(data) {
    class Question(val id: Long, val type: Int, val text: String, val options: List<Pair<Long, String>>)

    val questions = listOf(
        Question(10, 2, "¿Tu pedido cumplió tus expectativas?", listOf(301L to "Superó mis expectativas", 302L to "Cumplió", 303L to "No las cumplió")),
        Question(10, 3, "¿Qué no te gustó de tus productos?", listOf(103L to "Llegaron dañados", 104L to "Estaban vencidos")),
        Question(11, 3, "¿Qué podemos mejorar?", listOf(105L to "Empaque", 106L to "Frescura")),
        Question(12, 3, "¿Qué te gustó de tus productos?", listOf(109L to "Frescura", 110L to "Buen empaque")),
        Question(20, 4, "¿Qué salió mal en la entrega?", listOf(201L to "Llegó tarde", 202L to "Mala atención")),
        Question(21, 4, "¿Qué podemos mejorar de la entrega?", listOf(203L to "Puntualidad", 204L to "Amabilidad")),
        Question(22, 4, "¿Qué te gustó de la entrega?", listOf(205L to "Puntualidad", 206L to "Amabilidad"))
    )
    private val titles = mapOf(1 to "¿Cómo te fue con tu pedido?", 2 to "Tus expectativas", 3 to "¿Cómo llegaron tus productos?", 4 to "¿Cómo fue la entrega?")

    /** (user id, order id) to the answers saved, by type. */
    val ratings = HashMap<Pair<Int, Int>, Map<String, Any?>>()

    init {
        get("$PRODUCT_SERVICES/rating-options/v1/{userId}") { request ->
            data.users.firstOrNull { it.id == request.pathInt("userId") }
                ?: return@get jsonApiError(404, "USER_NOT_FOUND", "Usuario no encontrado", "Unknown user")
            jsonApi(titles.keys.map { type ->
                resource("rating_option", type, linkedMapOf(
                    "text" to titles[type], "type_question" to type,
                    "questions" to questions.filter { it.type == type }.map { q ->
                        linkedMapOf("questionId" to q.id, "segment" to q.type, "text" to q.text,
                            "options" to q.options.map { (id, text) -> linkedMapOf("optionId" to id, "text" to text) })
                    }))
            })
        }
        post("$RATE_ORDER/{userId}/{orderId}") { rate(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun rate(request: StandInRequest): okhttp3.mockwebserver.MockResponse {
        val userId = request.pathInt("userId")
        val order = data.orders.firstOrNull { it.id == request.pathInt("orderId") && it.userId == userId }
            ?: return jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order ${request.path("orderId")}")
        if (order.status != "delivered") {
            return jsonApiError(422, "FORM_ERROR", "Pedido sin entregar", "Solo puedes calificar pedidos entregados")
        }
        val answers = request.body["answers"] as? Map<String, Map<String, Any?>> ?: emptyMap()
        val stars = (answers["1"]?.get("star") as? Number)?.toInt()
        if (stars == null || stars !in 1..5) {
            return jsonApiError(422, "FORM_ERROR", "Calificación inválida", "La calificación debe estar entre 1 y 5")
        }
        val given = answers.map { (type, answer) ->
            val options = (answer["answers"] as? List<Map<String, Any?>>).orEmpty().map {
                (it["questionId"] as Number).toLong() to (it["optionId"] as Number).toLong()
            }
            if (options.any { (q, o) -> questions.none { it.id == q && it.type.toString() == type && it.options.any { op -> op.first == o } } }) {
                return jsonApiError(422, "FORM_ERROR", "Opción inválida", "Una opción no es de su pregunta")
            }
            linkedMapOf("type" to type.toInt(), "star" to ((answer["star"] as? Number)?.toInt() ?: 0), "text" to answer["text"] as String?,
                "options" to options.map { (q, o) -> linkedMapOf("questionId" to q, "optionId" to o) })
        }
        val saved = linkedMapOf("userId" to userId, "orderId" to order.id, "date" to (request.body["date"] ?: ""),
            "source" to ((request.body["source"] as? Number)?.toInt() ?: 1), "answers" to given)
        ratings[userId!! to order.id] = saved
        data.scoredOrderIds += order.id
        return jsonResponse(200, mapOf("message" to "Gracias por calificar tu pedido", "data" to saved))
    }
}
