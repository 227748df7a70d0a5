/*
 * Converts a SimpleAddress into an AddressCoincidence, copying its address text, latitude,
 * longitude, route and street number in that constructor order.
 */
package app.di2

import com.velrevo.domain.models.addresses.SimpleAddress
import com.velrevo.presentation.models.AddressCoincidence
import app.addresses.AddressMapper

class AddressCoincidenceMapperReference(
    private val mapper: AddressMapper
) : (SimpleAddress) -> AddressCoincidence {
    override fun invoke(address: SimpleAddress): AddressCoincidence = AddressCoincidence(
        address.address,
        address.latitude,
        address.longitude,
        address.route,
        address.streetNumber
    )
}
