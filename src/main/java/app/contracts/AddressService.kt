/*
 * Lists and deletes saved addresses as Rx streams, each call taking the caller's auth token;
 * deletion yields no value.
 */
package app.contracts

import com.velrevo.domain.models.addresses.Address
import io.reactivex.Completable as a_2
import io.reactivex.Single as q_2

interface AddressService {
    fun getAddresses(authToken: String): q_2<List<Address>>
    /** Borra una dirección. */
    fun deleteAddress(authToken: String, addressId: Long): a_2
}
