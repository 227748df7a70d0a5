// Stand-in for the app's backend (issue 11): app.network.api2.OrderStatusApi.
package stubs.backend

import okhttp3.mockwebserver.MockResponse

/**
 * GET 3.1/user/{userId}/order/{orderId}/status: the live status of the token user's order as a
 * JSON:API resource (OrderStatusAttributes). order_status is the app's status name; statuses lists
 * the steps with checked 1 up to the order's state (a cancelled order has one "Cancelled" step with
 * its cancellation reason); on_the_way (address and driver) is sent while the order is on its way
 * or has arrived; pending_score is 1 for a delivered order. Unknown token, or a userId other than
 * the token's user: 401; an order of another user: 404 ORDER_NOT_FOUND.
 */
class OrderStatusApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.1/user/{userId}/order/{orderId}/status") { status(it) }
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
            "delivery" to "${order.date} ${order.time}",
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
