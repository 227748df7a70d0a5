// Stand-in for the app's backend: app.network.api2.SurveyApi.
package stubs.backend

/**
 * - POST 3.1/send-surveys {surveyId, orderId, answer}: keeps the token user's answer to a survey of
 *   one of their orders and answers 200 with no content. A blank answer: 422 FORM_ERROR; an order
 *   that is not the user's: 404 ORDER_NOT_FOUND.
 */
class SurveyApiHandler(data: BackendData) : ApiHandler(data) {
    /** (order id, survey id) to the answer given. */
    val answers = HashMap<Pair<Int, Int>, String>()

    init {
        post("$API/3.1/send-surveys") { request ->
            val user = userOf(request) ?: return@post unauthorized()
            val orderId = request.body["orderId"]?.toString()?.toDoubleOrNull()?.toInt()
            val order = data.orders.firstOrNull { it.id == orderId && it.userId == user.id }
                ?: return@post jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order $orderId")
            val answer = request.body["answer"]?.toString()
            if (answer.isNullOrBlank()) {
                return@post jsonApiError(422, "FORM_ERROR", "Respuesta vacía", "Elige una respuesta")
            }
            val surveyId = request.body["surveyId"]?.toString()?.toDoubleOrNull()?.toInt() ?: 0
            answers[order.id to surveyId] = answer
            jsonResponse(200, null)
        }
    }
}
