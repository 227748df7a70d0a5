// Stand-in for the app's backend: app.deliverytimes.DeliveryTimesApiV31 and
// DeliveryTimesApiV32 (the checkout's delivery days); app.network.api2.DeliveryTimesApi
// (the help center's change of an order's delivery time).
package stubs.backend

/**
 * POST 3.1/ and 3.2/stores/{storeId}/delivery-times with a DeliveryTimesRequest (zoneId, cart) and
 * the user's token: the store's windows (StoreCatalog.seed()) on the next days, for a zone of the
 * store's city; each window costs its fee unless the cart (after special prices) reaches the store's
 * free-delivery amount. An empty cart answers 422 EMPTY_ORDER.
 *
 * POST 3.1/help-center/delivery-times {orderId, zoneId, latitude, longitude, campaignPrizeIds}: the
 * days and windows the token user's order in progress can move to (day id: ISO day of the week;
 * the order's current window selected); each window costs its fee unless the order's subtotal
 * reaches the store's free-delivery amount. PUT 3.1/help-center/change-delivery-time {orderId,
 * reason, deliveryTimes.velrevo {date, hour, deliveryWindowId}}: moves the order to that window of
 * that day; a blank reason or a window the order's store has not that day answers 422.
 */
class DeliveryTimesApiHandler(data: BackendData) : ApiHandler(data) {
    private val catalog = StoreCatalog.seed()

    init {
        for (version in listOf("3.1", "3.2")) post("$API/$version/stores/{storeId}/delivery-times") { request -> days(request) }
        post("$API/3.1/help-center/delivery-times") { request -> orderDays(request) }
        put("$API/3.1/help-center/change-delivery-time") { request -> changeOrderTime(request) }
    }

    private fun orderInProgress(request: StandInRequest, orderId: Any?): Order? {
        val user = userOf(request) ?: return null
        return data.orders.firstOrNull { it.id == (orderId as? Number)?.toInt() && it.userId == user.id && it.inProgress }
    }

    private fun orderDays(request: StandInRequest): okhttp3.mockwebserver.MockResponse {
        userOf(request) ?: return unauthorized()
        val order = orderInProgress(request, request.body["orderId"])
            ?: return jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "No order in progress of the user")
        val store = data.store(order.storeId)!!
        val zoneId = (request.body["zoneId"] as? Number)?.toInt()
        data.zones.firstOrNull { it.id == zoneId && it.cityId == store.cityId }
            ?: return jsonApiError(404, "WARE_HOUSE_NOT_FOUND", "Zona sin cobertura", "Zone $zoneId is not served by store ${store.id}")
        val free = order.subtotal >= store.minimumOrderAmountFreeDelivery
        val slots = catalog.slots.filter { it.storeId == store.id }
        return jsonApi(
            catalog.days.mapIndexed { dayIndex, (day, date) ->
                resource(
                    "deliveryTimes", java.time.LocalDate.parse(date).dayOfWeek.value,
                    linkedMapOf(
                        "day" to day, "date" to date, "value" to date, "selected" to (date == order.date),
                        "times" to slots.map { slot ->
                            linkedMapOf(
                                "id" to slot.id * 100 + dayIndex, "value" to slot.time, "time" to slot.time,
                                "delivery_amount" to if (free) 0.0 else slot.cost, "real_delivery_amount" to slot.cost,
                                "selected" to (date == order.date && slot.time == order.time), "is_new" to false,
                                "is_express" to slot.express, "zone_id" to zoneId
                            )
                        }
                    )
                )
            }
        )
    }

    private fun changeOrderTime(request: StandInRequest): okhttp3.mockwebserver.MockResponse {
        userOf(request) ?: return unauthorized()
        val order = orderInProgress(request, request.body["orderId"])
            ?: return jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "No order in progress of the user")
        val time = ((request.body["deliveryTimes"] as? Map<*, *>)?.get("velrevo") as? Map<*, *>).orEmpty()
        val windowId = (time["deliveryWindowId"] as? String)?.toLongOrNull()
        val dayIndex = catalog.days.indexOfFirst { it.second == time["date"] }
        val slot = catalog.slots.firstOrNull { it.storeId == order.storeId && dayIndex >= 0 && it.id * 100 + dayIndex == windowId }
        if ((request.body["reason"] as? String).isNullOrBlank())
            return jsonApiError(422, "FORM_ERROR", "Cuéntanos el motivo del cambio", "reason is required")
        if (slot == null) return jsonApiError(422, "DELIVERY_TIME_NOT_AVAILABLE", "Horario no disponible", "Window $windowId is not offered on ${time["date"]}")
        data.orders[data.orders.indexOf(order)] = order.copy(date = catalog.days[dayIndex].second, time = slot.time)
        return jsonApi(null)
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
