/*
 * Converts a geocoding response into a PlaceAddress from its first result: formatted address and
 * coordinates first, then route, street number, neighborhood and postal code taken from the
 * address components.
 */
package app.di2

import com.velrevo.data.models.geocoding.GeoCodingResponse
import com.velrevo.domain.models.places.PlaceAddress
import geocoding.GeoCodingMapper

class GeoCodingMappingFunction(private val mapper: GeoCodingMapper) :
    Function1<GeoCodingResponse, PlaceAddress> {

    override fun invoke(value: GeoCodingResponse): PlaceAddress {
        // first() throws NoSuchElementException when results is empty, so callers must pass a
        // response with at least one result.
        val addressComponents = value.results.first().addressComponents
        val geometry = value.results.first().geometry
        val latLng = geometry?.location
        // A missing formatted address gives an empty string, and a missing geometry or location
        // gives latitude and longitude 0.0.
        val placeAddress = PlaceAddress(
            address = value.results.first().formattedAddress ?: "",
            latitude = latLng?.latitude ?: 0.0,
            longitude = latLng?.longitude ?: 0.0
        )

        // Components are visited in order, so a later component of the same type overwrites an
        // earlier one.
        addressComponents.forEach { component ->
            val type = component.types.firstOrNull {
                it == "route"
                        || it == "street_number"
                        || it == "neighborhood"
                        || it == "postal_code"
            }

            type?.let {
                // The neighborhood type fills subLocality.
                when (it) {
                    "route" -> placeAddress.route = component.longName
                    "neighborhood" -> placeAddress.subLocality = component.longName
                    "street_number" -> placeAddress.streetNumber = component.longName
                    "postal_code" -> placeAddress.postalCode = component.longName
                }
            }
        }
        return placeAddress
    }
}
