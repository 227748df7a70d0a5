// Stand-in for the app's backend: app.network.api2.CitiesApi.
package stubs.backend

/**
 * GET 3.0/cities/main-and-neighborhoods?country_id=: one resource whose attributes are CityResponse
 * ("main" and "neighborhoods" lists of City). Each city carries the zone that covers it in
 * "store_covered": its own first zone, else the zone of the nearest main city of the country.
 * A country without cities (or unknown) answers 404 CITY_NOT_FOUND (the app maps it to
 * CityNotFoundError inside a ClientException).
 */
class CitiesApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.0/cities/main-and-neighborhoods") { request ->
            val countryId = request.queryInt("country_id")
            val cities = data.cities.filter { it.countryId == countryId }
            if (cities.isEmpty()) {
                return@get jsonApiError(404, "CITY_NOT_FOUND", "Ciudad no encontrada", "No hay ciudades para el país $countryId")
            }
            jsonApi(
                resource(
                    "cities", countryId!!,
                    linkedMapOf(
                        "main" to cities.filter { it.isMain }.map { city(it, cities) },
                        "neighborhoods" to cities.filter { !it.isMain }.map { city(it, cities) }
                    )
                ),
                included = null
            )
        }
    }

    private fun city(c: City, countryCities: List<City>): Map<String, Any?> {
        val zone = data.zonesOfCity(c.id).firstOrNull()
            ?: countryCities.filter { it.isMain }
                .minByOrNull { distanceKm(it.latitude, it.longitude, c.latitude, c.longitude) }
                ?.let { data.zonesOfCity(it.id).firstOrNull() }
        return linkedMapOf(
            "id" to c.id,
            "city" to c.name,
            "slug" to c.slug,
            "latitude" to c.latitude,
            "longitude" to c.longitude,
            "store_covered" to zone?.let {
                linkedMapOf(
                    "id" to it.id, "city_id" to it.cityId, "name" to it.name, "slug" to it.slug,
                    "latitude" to it.latitude, "longitude" to it.longitude
                )
            },
            "address_is_one_field" to c.addressIsOneField
        ).apply { if (zone == null) remove("store_covered") } // the model's default, never a JSON null
    }
}

/** Great-circle distance in kilometres. */
internal fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val r = 6371.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2)
    return 2 * r * Math.asin(Math.sqrt(a))
}
