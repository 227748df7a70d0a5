// Stand-in for the app's backend: api.stores.StoresV31Api and api.stores.StoresV32Api
// (same parameters, only the path version differs).
package stubs.backend

/**
 * GET 3.1/stores and 3.2/stores with cityId, optionally latitude and longitude. Answers a JSON:API
 * array of stores (GetStoresResponseAttributes, empty relationships). By city: every store of the
 * city. By location: only the stores of the city whose coverage radius holds the point. Nothing
 * found is a business error (status 202, STORES_NOT_FOUND), which the app's
 * StoresNotFoundErrorMapper reads from a BusinessException; an unknown city answers 404
 * CITY_NOT_FOUND.
 */
class StoresApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        for (version in listOf("3.1", "3.2")) {
            get("$API/$version/stores") { request -> stores(request) }
        }
    }

    private fun stores(request: StandInRequest): okhttp3.mockwebserver.MockResponse {
        val city = data.city(request.queryInt("cityId"))
            ?: return jsonApiError(404, "CITY_NOT_FOUND", "Ciudad no encontrada", "Unknown cityId ${request.query("cityId")}")
        var stores = data.stores.filter { it.cityId == city.id }
        val lat = request.query("latitude")?.toDoubleOrNull()
        val lng = request.query("longitude")?.toDoubleOrNull()
        if (lat != null && lng != null) {
            stores = stores.filter { distanceKm(it.latitude, it.longitude, lat, lng) <= it.coverageKm }
        }
        if (stores.isEmpty()) {
            return jsonApiError(202, "STORES_NOT_FOUND", "Sin tiendas", "No hay tiendas disponibles en ${city.name}")
        }
        return jsonApi(stores.map { resource("stores", it.id, attributes(it)) }, included = null)
    }

    companion object {
        fun attributes(s: Store): Map<String, Any?> = linkedMapOf(
            "store_id" to s.id,
            "title" to s.title,
            "delivery_time" to s.deliveryTime,
            "description" to s.description,
            "slug" to s.slug,
            "zone_id" to s.zoneId,
            "warehouse_id" to s.warehouseId,
            "is_express" to s.isExpress,
            "model" to s.model,
            "type" to s.type,
            "minimum_order_amount_free_delivery" to s.minimumOrderAmountFreeDelivery,
            "minimum_order_amount" to s.minimumOrderAmount,
            "velrevo_invoice" to true,
            "free_delivery_first_order" to false,
            "logo_url" to "https://img.velrevo.example/stores/${s.id}.png",
            "logo_small_url" to "https://img.velrevo.example/stores/${s.id}-small.png",
            "app_background_color" to s.backgroundColor,
            "app_background_secondary_color" to null,
            "address_required" to !s.isExpress,
            "show_without_coverage" to s.showWithoutCoverage,
            "business_status" to s.businessStatus
        )
    }
}
