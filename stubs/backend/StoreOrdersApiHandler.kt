// Stand-in for the app's backend: api.orders.StoreOrdersV31Api and
// api.orders.StoreOrdersV32Api (same parameters; 3.1 sends the legacy date_utc fields).
package stubs.backend

/**
 * GET 3.1|3.2/stores/{storeId}/users/orders?action=&include=&page=&per_page=: the token user's
 * orders in the store, newest first, one page of them, as a JSON:API array (OrdersStoreResponse or
 * OrdersStoreLegacyResponse attributes; "store", "address" and "products" relationships) with the
 * pagination meta. action "in_progress"/"in-progress"/"progress"/"active" keeps the orders not yet
 * delivered or cancelled, "history"/"finished" the others, anything else all. include=store adds the
 * store resources. Unknown token: 401; unknown store: 404 STORES_NOT_FOUND.
 */
class StoreOrdersApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        for (version in listOf("3.1", "3.2")) {
            get("$API/$version/stores/{storeId}/users/orders") { request -> orders(request, legacy = version == "3.1") }
        }
    }

    private fun orders(request: StandInRequest, legacy: Boolean): okhttp3.mockwebserver.MockResponse {
        val user = userOf(request) ?: return unauthorized()
        val store = data.store(request.pathInt("storeId"))
            ?: return jsonApiError(404, "STORES_NOT_FOUND", "Tienda no encontrada", "Unknown store ${request.path("storeId")}")
        val action = request.query("action")?.lowercase()
        val all = data.orders.filter { it.userId == user.id && it.storeId == store.id }
            .filter {
                when (action) {
                    "in_progress", "in-progress", "progress", "active" -> it.inProgress
                    "history", "finished" -> !it.inProgress
                    else -> true
                }
            }
            .sortedByDescending { it.id }
        val page = Page(all, request)
        val pageItems = page.items
        val includeStore = request.query("include")?.split(',')?.any { it.trim() == "store" } == true
        return jsonApi(
            pageItems.map { o ->
                resource(
                    "orders", o.id, attributes(o, user, legacy),
                    linkedMapOf(
                        "address" to o.addressId?.let { relation("address", it) },
                        "products" to relations("storeProduct", o.productIds),
                        "store" to relation("store", o.storeId)
                    )
                )
            },
            included = if (includeStore) pageItems.map { it.storeId }.distinct().mapNotNull { data.store(it) }.map { s ->
                resource("store", s.id, storeAttributes(s))
            } else null,
            meta = page.meta
        )
    }

    private fun attributes(o: Order, user: User, legacy: Boolean): Map<String, Any?> {
        // ISO date-time of the slot start, as the orders list sends it (the app parses ISO_ZONED_DATE_TIME).
        val dateTime = OrdersListApiHandler.isoDate(o)
        return linkedMapOf(
            (if (legacy) "date_utc" else "date") to dateTime,
            (if (legacy) "management_date_utc" else "management_date") to dateTime,
            "delivery_amount" to o.deliveryAmount,
            "discount" to o.discount,
            "payment_method" to o.paymentMethod,
            "real_status" to o.status,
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
            "model" to data.store(o.storeId)?.model
        )
    }

    private fun storeAttributes(s: Store): Map<String, Any?> = StoresApiHandler.attributes(s) + linkedMapOf(
        "app_logo_large_url" to "https://img.velrevo.example/stores/${s.id}-large.png",
        "app_logo_small_url" to "https://img.velrevo.example/stores/${s.id}-small.png",
        "city_id" to s.cityId
    )
}
