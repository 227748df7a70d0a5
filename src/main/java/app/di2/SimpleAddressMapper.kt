/*
 * Maps a JSON:API resource whose attributes are a SimpleAddressResponse into the domain
 * SimpleAddress, copying the address, coordinates, route and street number.
 */
package app.di2

import app.data.repository.AddressRepository2 as AddressRepository
import com.velrevo.data.models.address.SimpleAddressResponse
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.addresses.SimpleAddress

class SimpleAddressMapper(
        private val addressRepository: AddressRepository
    ): Function1<ResponseJsonApi, SimpleAddress> {
    override fun invoke(input: ResponseJsonApi): SimpleAddress {
        // The cast throws if attributes is null or of another type, so only simple-address
        // resources may be passed in.
        with(input.attributes as SimpleAddressResponse) {
            return SimpleAddress(
                address = address,
                latitude = latitude,
                longitude = longitude,
                route = route,
                streetNumber = streetNumber,
            )
        }
    }

}
