/*
 * Serves the address contract over the address API: listing parses the JSON:API array reply into
 * entries and maps each one to a domain address, while deletion passes straight through to the
 * API.
 */
package app.data.repository

import app.contracts.AddressService
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiList
import app.network.api2.AddressApi
import com.velrevo.data.models.address.AddressResponseAttributes
import com.velrevo.data.models.address.AddressResponseRelationships
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.domain.models.addresses.Address
import io.reactivex.Completable as a_2
import io.reactivex.Single as q_2

/**
 * Repository that provides access to the Addresses ServiceApi
 */
class AddressRepository2(
    private val addressesApi: AddressApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (
        ServerResponseArrayWithRelationships<*, *>,
    ) -> ResponseJsonApiList,
    private val mapAddress: (ResponseJsonApi?) -> Address,
) : AddressService {
    override fun getAddresses(accessToken: String): q_2<List<Address>> {
        // The attribute and relationship classes tell the parser how to read each entry before
        // mapJsonApi builds the list.
        val mapToResponseJsonApiList = addressesApi.getUserAddresses(accessToken).mapToResponseJsonApiList(
            typeAttributes = AddressResponseAttributes::class.java,
            typeRelationships = AddressResponseRelationships::class.java,
            jsonMapper = jsonMapper,
            serviceMapper = mapJsonApi,
        )

        // The cast fails the Single with a ClassCastException if the parsed value is not a
        // ResponseJsonApiList; since mapAddress returns a non-null Address, mapNotNull keeps every
        // entry, in order.
        return mapToResponseJsonApiList.map<List<Address>> { addresses ->
            (addresses as ResponseJsonApiList).data.mapNotNull {
                mapAddress(
                    it,
                )
            }
        }
    }

    override fun deleteAddress(accessToken: String, addressId: Long): a_2 {
        // The API's Completable is returned as is, with no mapping or retry added here.
        return addressesApi.deleteAddress(accessToken, addressId)
    }
}
