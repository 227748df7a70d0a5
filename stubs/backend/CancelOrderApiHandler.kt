// Stand-in for the app's backend: app.network.api2.CancelOrderApi.
package stubs.backend

import okhttp3.mockwebserver.MockResponse

/**
 * - GET 3.1/help-center/cancel-order/get-reject-reason: the cancel reasons (JSON:API array of
 *   OptionCancelResponseAttributes: has_submenu 1 for a reason that opens a sub menu, reason, status).
 * - POST 3.1/help-center/order/{orderId}/cancel-order/{cancelReasonId}/reject-reason: cancels the
 *   token user's order with that reason, while it is not yet on its way (validation, initiated, in
 *   progress, enlisted); answers 200 with an empty JSON:API document. Unknown token: 401; an order of
 *   another user or an unknown one: 404 ORDER_NOT_FOUND; unknown reason: 404 REASON_NOT_FOUND; an
 *   order already on its way, delivered or cancelled: 422 ORDER_NOT_CANCELABLE.
 */
class CancelOrderApiHandler(data: BackendData) : ApiHandler(data) {
    class Reason(val id: Int, val reason: String, val hasSubMenu: Boolean)

    val reasons = listOf(
        Reason(1, "Ya no necesito el pedido", false),
        Reason(2, "Olvidé agregar productos", true),
        Reason(3, "El tiempo de entrega es muy largo", false),
        Reason(4, "Quiero cambiar el método de pago", false)
    )

    /** Order id to the reason it was cancelled with. */
    val cancelled = HashMap<Int, Int>()

    init {
        get("$API/3.1/help-center/cancel-order/get-reject-reason") {
            jsonApi(reasons.map {
                resource("reasons", it.id, linkedMapOf(
                    "has_submenu" to (if (it.hasSubMenu) 1 else 0), "reason" to it.reason, "status" to "active"
                ))
            })
        }
        post("$API/3.1/help-center/order/{orderId}/cancel-order/{cancelReasonId}/reject-reason") { cancel(it) }
    }

    private fun cancel(request: StandInRequest): MockResponse {
        val user = userOf(request) ?: return unauthorized()
        val order = data.orders.firstOrNull { it.id == request.pathInt("orderId") && it.userId == user.id }
            ?: return jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order ${request.path("orderId")}")
        val reason = reasons.firstOrNull { it.id == request.pathInt("cancelReasonId") }
            ?: return jsonApiError(404, "REASON_NOT_FOUND", "Motivo no encontrado", "Unknown reason ${request.path("cancelReasonId")}")
        if (order.status !in CANCELABLE) {
            return jsonApiError(422, "ORDER_NOT_CANCELABLE", "El pedido ya no se puede cancelar", "Order ${order.id} is ${order.status}")
        }
        order.status = "cancelled"
        cancelled[order.id] = reason.id
        return jsonApi(null)
    }

    companion object {
        val CANCELABLE = setOf("validation", "initiated", "in_progress", "enlisted")
    }
}
