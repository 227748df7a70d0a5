// Stand-in for the app's backend: app.network.api2.OrderStatusApi, FirebaseAuthApi and app.network.eta.EtaApi.
package stubs.backend

import okhttp3.mockwebserver.MockResponse

/**
 * GET 3.1/user/{userId}/order/{orderId}/status: the live status of the token user's order as a
 * JSON:API resource (OrderStatusAttributes). order_status is the app's status name; statuses lists
 * the steps with checked 1 up to the order's state (a cancelled order has one "Cancelled" step with
 * its cancellation reason); on_the_way (address and driver) is sent while the order is on its way
 * or has arrived; delivery is "FAST" for an express store's order, else "SCHEDULE"; pending_score
 * is 1 for a delivered order. Unknown token, or a userId other than
 * the token's user: 401; an order of another user: 404 ORDER_NOT_FOUND.
 * GET 3.1/users/firebase-authentication: the custom token that signs the token user's device in to
 * the drivers' live positions (FirebaseAuthenticationAttributes).
 * GET estimated-time-arrival/v1?orderId= (product services host): see [eta].
 */
class OrderStatusApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.1/user/{userId}/order/{orderId}/status") { status(it) }
        get("$API/3.1/users/firebase-authentication") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            jsonApi(resource("firebaseAuthentication", user.id, mapOf("token" to "tracking-${user.id}-${request.token}")))
        }
        get("$PRODUCT_SERVICES/estimated-time-arrival/v1") { eta(it) }
    }

    /**
     * The arrival window of the token user's order in progress: its delivery time, and the hour it
     * should arrive, 15 minutes per step it still has to go before arriving.
     */
    private fun eta(request: StandInRequest): MockResponse {
        val user = userOf(request) ?: return unauthorized()
        val order = data.orders.firstOrNull { it.id.toLong() == request.queryLong("orderId") && it.userId == user.id }
            ?: return jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order ${request.query("orderId")}")
        if (!order.inProgress) return jsonApiError(422, "ORDER_NOT_IN_PROGRESS", "Pedido finalizado", "El pedido ya no está en camino")
        val (start, end) = order.time.split(" - ")
        val minutes = (STEPS.indexOf("arrived") - STEPS.indexOf(order.status)).coerceAtLeast(0) * 15
        val at = start.substringBefore(":").toInt() * 60 + start.substringAfter(":").toInt() + minutes
        return jsonApi(resource("estimatedTimeArrival", order.id, linkedMapOf(
            "start" to start, "end" to end, "estimated_hour" to "%02d:%02d".format(at / 60 % 24, at % 60), "minutes" to minutes,
            "shift" to order.time, "turn" to (if (at / 60 % 24 < 12) "AM" else "PM")
        )))
    }

    private fun status(request: StandInRequest): MockResponse {
        val user = userOf(request)?.takeIf { it.id == request.pathInt("userId") } ?: return unauthorized()
        val order = data.orders.firstOrNull { it.id == request.pathInt("orderId") && it.userId == user.id }
            ?: return jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order ${request.path("orderId")}")
        val store = data.store(order.storeId)
        val reached = STEPS.indexOf(order.status)
        val statuses = if (order.status == "cancelled") {
            listOf(mapOf("checked" to 1, "status" to "Cancelled",
                "cancelation_reason" to mapOf("alert" to "Tu pedido fue cancelado", "type" to "user")))
        } else {
            STEPS.mapIndexed { i, step ->
                mapOf("checked" to (if (i <= reached) 1 else 0), "status" to OrdersListApiHandler.realStatus(step), "cancelation_reason" to null)
            }
        }
        val onTheWay = if (order.status in setOf("on_the_way", "arrived")) mapOf(
            "delivery" to mapOf("address" to "Calle 100 # 15-20", "latitude" to "${store?.latitude}", "longitude" to "${store?.longitude}"),
            "driver" to mapOf("image" to "https://img.velrevo.example/drivers/7.png", "name" to "Carlos Ruiz", "plate" to "ABC123", "vehicle_id" to 7),
            "orders_before" to emptyList<Any>()
        ) else null
        val total = "%.0f".format(order.total)
        return jsonApi(resource("orderStatus", order.id, linkedMapOf(
            "order_status" to OrdersListApiHandler.realStatus(order.status),
            "statuses" to statuses,
            "delivery" to (if (store?.isExpress == true) "FAST" else "SCHEDULE"),
            "transporter_provider" to (if (store?.isExpress == true) "express" else "velrevo"),
            "payment_method" to order.paymentMethod,
            "charge" to "paid",
            "on_the_way" to onTheWay,
            "vehicle_id" to (if (onTheWay != null) 7 else null),
            "pending_score" to (if (order.status == "delivered") 1 else 0),
            "picker_name" to "Marta",
            "missing_products" to 0,
            "created_at" to OrdersListApiHandler.isoDate(order),
            "initial_total" to total,
            "new_total" to total
        )))
    }

    companion object {
        /** The steps of an order in the stand-in's own state names. */
        val STEPS = listOf("validation", "initiated", "in_progress", "enlisted", "on_the_way", "arrived", "delivered")
    }
}
