/*
 * Maps a JSON:API resource to an Address. The string id is parsed to a Long, label, addressFurther
 * and neighborhood default to empty, and the other attributes pass through unchanged.
 */
package app.addresses

import com.velrevo.data.models.address.AddressResponseAttributes
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.addresses.Address

/** Turns one saved-address resource into the domain Address; missing texts become empty. */
class AddressMapper {
    fun mapToDomainAddress(input: ResponseJsonApi): Address {
        // Throws ClassCastException when the attributes are not address attributes.
        val attributes = input.attributes as AddressResponseAttributes
        // toLong throws NumberFormatException for a non-numeric id.
        return Address(
            id = input.id.toLong(),
            label = attributes.label ?: "",
            address = attributes.address,
            addressFurther = attributes.addressFurther ?: "",
            neighborhood = attributes.neighborhood ?: "",
            latitude = attributes.latitude,
            longitude = attributes.longitude,
            postalCode = attributes.postalCode,
            outdoorNumber = attributes.outdoorNumber,
            cityId = attributes.cityId
        )
    }
}
