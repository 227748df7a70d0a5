/*
 * Supplies addresses for checkout: it fetches the address list for a store by id and name, exposes
 * a nullable checkout address, and gets or sets the user's selected address.
 */
package app.contracts

import com.velrevo.data.models.checkout.AddressCheckout
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.addresses.SimpleAddress
import io.reactivex.Single as q_2

interface CheckoutAddressService {
    fun fetchAddresses(storeId: Int, storeName: String): q_2<List<SimpleAddress>>
    fun getCheckoutAddress(): AddressCheckout?
    /** Dirección de entrega elegida por el usuario. */
    fun getSelectedAddress(): AddressSelected?
    fun setSelectedAddress(address: AddressSelected)
}
