// Stand-in for the app's backend (issue 10): app.deliverytimes.DeliveryTimesApiV31 and
// DeliveryTimesApiV32 (the checkout's delivery days).
package stubs.backend

/**
 * POST 3.1/ and 3.2/stores/{storeId}/delivery-times with a DeliveryTimesRequest (zoneId, cart) and
 * the user's token: the store's windows (StoreCatalog.seed()) on the next days, for a zone of the
 * store's city; each window costs its fee unless the cart (after special prices) reaches the store's
 * free-delivery amount. An empty cart answers 422 EMPTY_ORDER.
 */
class DeliveryTimesApiHandler(data: BackendData) : ApiHandler(data) {
    private val catalog = StoreCatalog.seed()

    init {
        for (version in listOf("3.1", "3.2")) post("$API/$version/stores/{storeId}/delivery-times") { request -> days(request) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun days(request: StandInRequest): okhttp3.mockwebserver.MockResponse {
        userOf(request) ?: return unauthorized()
        val store = data.store(request.pathInt("storeId"))
            ?: return jsonApiError(404, "NOT_FOUND_DATA", "Tienda no encontrada", "Unknown store")
        val zoneId = (request.body["zoneId"] as? Number)?.toInt()
        val zone = data.zones.firstOrNull { it.id == zoneId && it.cityId == store.cityId }
            ?: return jsonApiError(404, "WARE_HOUSE_NOT_FOUND", "Zona sin cobertura", "Zone $zoneId is not served by store ${store.id}")
        val cart = (request.body["cart"] as? List<Map<String, Any?>>).orEmpty()
        if (cart.isEmpty()) return jsonApiError(422, "EMPTY_ORDER", "Carrito vacío", "The cart has no products")
        val amount = CartTotals.of(data, store, request.body, null).productsAmount
        val free = amount >= store.minimumOrderAmountFreeDelivery
        val slots = catalog.slots.filter { it.storeId == store.id }
        return jsonApi(
            catalog.days.mapIndexed { dayIndex, (day, date) ->
                resource(
                    "deliveryTimes", date,
                    linkedMapOf(
                        "day" to day, "date" to date, "value" to date, "selected" to (dayIndex == 0),
                        "times" to slots.mapIndexed { i, slot ->
                            val fee = if (free) 0.0 else slot.cost
                            linkedMapOf(
                                "id" to slot.id * 100 + dayIndex, "value" to "$date ${slot.time}", "time" to slot.time,
                                "delivery_amount" to fee, "real_delivery_amount" to slot.cost,
                                "selected" to (dayIndex == 0 && i == 0), "is_express" to slot.express, "zone_id" to zone.id
                            )
                        }
                    )
                )
            }
        )
    }
}
