/*
 * Converts a Google Places Place into a PlaceAddress. It sets the address and coordinates first,
 * then fills street parts from the place's address components.
 */
package app.di2

import app.credits.PlaceAddressDomainMapper
import com.google.android.libraries.places.api.model.Place
import com.velrevo.domain.models.places.PlaceAddress

internal class PlaceAddressMapper(
    private val receiver: PlaceAddressDomainMapper
) : (Place) -> PlaceAddress {
    override fun invoke(place: Place): PlaceAddress {
        // A missing address becomes an empty string, and missing coordinates become 0.0, 0.0.
        val placeAddress = PlaceAddress(
            address = place.address ?: "",
            latitude = place.latLng?.latitude ?: 0.0,
            longitude = place.latLng?.longitude ?: 0.0
        )

        // Null components leave the street fields unset, and a later component of the same type
        // overwrites an earlier one.
        place.addressComponents?.asList()?.forEach { addressComponent ->
            when (addressComponent.types.firstOrNull {
                // Only a component's first type among these four decides the field; for example
                // ["postal_code", "route"] sets only postalCode, and a component with none of them
                // sets nothing.
                it == "sublocality" ||
                        it == "street_number" ||
                        it == "postal_code" ||
                        it == "route"
            }) {
                "route" -> placeAddress.route = addressComponent.name
                "street_number" -> placeAddress.streetNumber = addressComponent.name
                "sublocality" -> placeAddress.subLocality = addressComponent.name
                "postal_code" -> placeAddress.postalCode = addressComponent.name
            }
        }

        return placeAddress
    }
}
