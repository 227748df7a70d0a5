/*
 * Adapts AddressMapper into a plain function: each ResponseJsonApi is turned into an Address by
 * delegating to mapToDomainAddress.
 */
package app.di2

import app.addresses.AddressMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.addresses.Address

internal class AddressMapperFunction(val receiver: AddressMapper) : (ResponseJsonApi) -> Address {
    override fun invoke(p1: ResponseJsonApi): Address {
        return receiver.mapToDomainAddress(p1)
    }
}
