/*
 * Reads and saves the checkout's selected address by handing each call straight to the address
 * service, which keeps that state.
 */
package app.usecases

import com.velrevo.domain.models.addresses.AddressSelected
import app.contracts.AppConfigStore
import app.contracts.CheckoutAddressService

class AddressSelectionProvider(
    val addressesRepository: CheckoutAddressService,
    private val configRepository: AppConfigStore
) {

    /**
     * May be null, because the service's result is passed on unchanged.
     */
    fun getSelectedAddress(): AddressSelected? {
        return addressesRepository.getSelectedAddress()
    }

    fun saveSelectedAddress(address: AddressSelected) = addressesRepository.setSelectedAddress(address)

}
