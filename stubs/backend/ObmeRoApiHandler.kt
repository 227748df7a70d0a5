// Stand-in for the app's backend: app.network.api2.ObmeRoApi, ObmeRoApi2 and ConfirmationOptionApi (who receives an order).
package stubs.backend

import okhttp3.mockwebserver.MockResponse

/**
 * - GET 3.1/who-receives/get-options?country_code=: the ways an order can be received
 *   (OptionResponseAttributes: option): 1 someone else (with a name and phone), 2 at the door, 3 the
 *   user (the request's default stage); a country the stand-in does not know: 404.
 * - GET 3.0/detail/order/who-receives/{order_id}/receives: who receives the token user's order
 *   (InformationResponseAttributes): the user, until it is changed.
 * - POST 3.0/detail/order/who-receives/update {name_receives, order_id, phone_receives, stage_type,
 *   user_comments}: changes who receives the user's order in progress (stage_type is the option);
 *   someone else needs a name and a phone; an order delivered or cancelled: 422; another user's or
 *   an unknown order: 404.
 */
class ObmeRoApiHandler(data: BackendData) : ApiHandler(data) {
    class Receiver(val option: Int, val name: String, val phone: String?, val comment: String?)

    /** Order id to who receives it, once changed. */
    val receivers = HashMap<Int, Receiver>()

    private val options = linkedMapOf(1 to "Otra persona", 2 to "Dejarlo en la puerta", 3 to "Yo")

    init {
        get("$API/3.1/who-receives/get-options") { request ->
            userOf(request) ?: return@get unauthorized()
            data.countryByCode(request.query("country_code"))
                ?: return@get jsonApiError(404, "CODE_COUNTRY_NOT_FOUND", "País no encontrado", "Unknown country code")
            jsonApi(options.map { (id, text) -> resource("option", id, mapOf("option" to text)) })
        }
        get("$API/3.0/detail/order/who-receives/{order_id}/receives") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val order = data.orders.firstOrNull { it.id == request.pathInt("order_id") && it.userId == user.id }
                ?: return@get jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order")
            val receiver = receivers[order.id]
            jsonApi(resource("receives", order.id, linkedMapOf(
                "is_user_owner" to (receiver == null || receiver.option == 3),
                "name_user_receives" to (receiver?.name ?: "${user.firstName} ${user.lastName}"),
                "phone_user_receives" to (receiver?.phone ?: user.phone),
                "user_comments" to receiver?.comment
            )))
        }
        post("$API/3.0/detail/order/who-receives/update") { update(it) }
    }

    private fun update(request: StandInRequest): MockResponse {
        val user = userOf(request) ?: return unauthorized()
        val order = data.orders.firstOrNull { it.id.toString() == request.body["order_id"]?.toString() && it.userId == user.id }
            ?: return jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order ${request.body["order_id"]}")
        if (!order.inProgress) return jsonApiError(422, "FORM_ERROR", "Pedido finalizado", "El pedido ya fue entregado")
        val option = request.body["stage_type"]?.toString()?.toIntOrNull()
            ?: return jsonApiError(422, "FORM_ERROR", "Opción inválida", "Elige quién recibe el pedido")
        if (option !in options) return jsonApiError(422, "FORM_ERROR", "Opción inválida", "Elige quién recibe el pedido")
        val name = request.body["name_receives"] as String?
        val phone = request.body["phone_receives"] as String?
        if (option == 1 && (name.isNullOrBlank() || phone.isNullOrBlank())) {
            return jsonApiError(422, "FORM_ERROR", "Datos incompletos", "Escribe el nombre y el teléfono de quien recibe")
        }
        receivers[order.id] = Receiver(option, if (option == 1) name!! else options.getValue(option), phone?.takeIf { option == 1 },
            (request.body["user_comments"] as String?)?.takeIf { it.isNotBlank() })
        return jsonApi(resource("receives", order.id, mapOf("stage_type" to option)))
    }
}
