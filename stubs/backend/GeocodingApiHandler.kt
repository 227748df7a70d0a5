// Stand-in for the Maps geocoding web service: app.network.api2.GeocodingApi, the map pin's
// reverse lookup. The service is Google's and takes a key the app does not have; urls.xml's
// maps_base_url points its client at this stand-in.
package stubs.backend

/**
 * GET maps/api/geocode/json?latlng=lat,lng: the known address (the saved addresses of every user)
 * nearest the point, within [RADIUS_KM], as one street_address result with its route, street_number,
 * neighborhood and postal_code components; none that near is ZERO_RESULTS with no result, and a
 * latlng that is not two numbers INVALID_REQUEST.
 */
class GeocodingApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$MAPS/geocode/json") { request ->
            val point = request.query("latlng").orEmpty().split(',').mapNotNull { it.trim().toDoubleOrNull() }
            if (point.size != 2) return@get jsonResponse(400, mapOf("results" to emptyList<Any>(), "status" to "INVALID_REQUEST"))
            val near = data.account.addresses
                .map { it to distanceKm(point[0], point[1], it.latitude.toDouble(), it.longitude.toDouble()) }
                .filter { it.second <= RADIUS_KM }
                .minByOrNull { it.second }?.first
                ?: return@get jsonResponse(200, mapOf("results" to emptyList<Any>(), "status" to "ZERO_RESULTS"))
            // This stub builds one result with only route, street number, neighborhood and postal
            // code components, while the Google Geocoding API's reverse lookup usually answers
            // several results whose components also name the locality, administrative areas and
            // country.
            val components = listOf(
                "route" to near.address.substringBefore(" #"),
                "street_number" to (near.outdoorNumber ?: near.address.substringAfter("# ", "")),
                "neighborhood" to near.neighborhood,
                "postal_code" to near.postalCode.orEmpty()
            ).filter { it.second.isNotEmpty() }.map { (type, name) ->
                mapOf("long_name" to name, "short_name" to name, "types" to listOf(type))
            }
            jsonResponse(200, mapOf("status" to "OK", "results" to listOf(mapOf(
                "address_components" to components,
                "formatted_address" to near.address,
                "geometry" to mapOf("location" to mapOf("lat" to near.latitude.toDouble(), "lng" to near.longitude.toDouble()))
            ))))
        }
    }

    companion object {
        /** Path of maps_base_url. */
        const val MAPS = "/maps/api"
        const val RADIUS_KM = 0.2
    }
}
