// Stand-in for the app's backend: api.orders.OrdersListV31Api and OrdersListV32Api.
package stubs.backend

import okhttp3.mockwebserver.MockResponse
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * GET 3.1|3.2/users/orders-list?page=&cityId=&per_page=&action=: the token user's orders of every
 * store, newest first, one page of them, as a JSON:API array (MyOrdersAttributes; "store" and
 * "address" relationships, the stores in "included") with the pagination meta. action "current"
 * (or "in_progress", the home's shortcut) keeps the orders not yet delivered or cancelled, "history" the others, anything else ("all")
 * every order. Unknown token: 401.
 */
class OrdersListApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        for (version in listOf("3.1", "3.2")) get("$API/$version/users/orders-list") { orders(it) }
    }

    private fun orders(request: StandInRequest): MockResponse {
        val user = userOf(request) ?: return unauthorized()
        val all = data.orders.filter { it.userId == user.id }
            .filter {
                when (request.query("action")) {
                    "current", "in_progress" -> it.inProgress
                    "history" -> !it.inProgress
                    else -> true
                }
            }
            .sortedByDescending { it.id }
        val page = Page(all, request)
        val pageItems = page.items
        return jsonApi(
            pageItems.map { o ->
                resource(
                    "orders", o.id, orderAttributes(o, user),
                    linkedMapOf("address" to null, "store" to relation("store", o.storeId))
                )
            },
            included = pageItems.map { it.storeId }.distinct().mapNotNull { data.store(it) }
                .map { resource("store", it.id, storeAttributes(it)) },
            meta = page.meta
        )
    }

    companion object {
        /** The store as the orders list sends it: its colour without the "#" (the list adds it). */
        fun storeAttributes(s: Store): Map<String, Any?> = StoresApiHandler.attributes(s) +
            mapOf("city_id" to s.cityId, "app_background_color" to s.backgroundColor.removePrefix("#"))

        /** The app's status names (OrderStatusList) for the stand-in's own order states. */
        fun realStatus(status: String): String = when (status) {
            "validation" -> "Validation"
            "initiated" -> "Initiated"
            "in_progress" -> "In Progress"
            "enlisted" -> "Alistado"
            "on_the_way" -> "Dispatched"
            "arrived" -> "Arrived"
            "delivered" -> "Delivered"
            "cancelled" -> "Cancelled"
            else -> status
        }

        /**
         * ISO date-time of the order's slot start, a local time of the user's city and so at the device's offset: the app
         * parses ISO_ZONED_DATE_TIME to an instant and shows it in the device's zone.
         */
        fun isoDate(o: Order): String = LocalDateTime.parse("${o.date}T${o.time.substringBefore(" -")}:00")
            .atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

        fun orderAttributes(o: Order, user: User): Map<String, Any?> = linkedMapOf(
            "date" to isoDate(o),
            "delivery_amount" to o.deliveryAmount,
            "discount" to o.discount,
            "management_date" to isoDate(o),
            "payment_method" to o.paymentMethod,
            "real_status" to realStatus(o.status),
            "reference" to o.reference,
            "status" to o.status,
            "store_id" to o.storeId,
            "subtotal" to o.subtotal,
            "time" to o.time,
            "total" to o.total,
            "total_products" to o.productIds.size,
            "user_business_name" to "${user.firstName} ${user.lastName}",
            "user_identity_number" to (user.identityNumber ?: ""),
            "user_identity_type" to (user.identityType ?: ""),
            "model" to null
        )
    }
}
