/*
 * Callback interface in which every method takes the step's City and AddressSelected.
 * showAddressCoincidences also takes a list of AddressCoincidence, and showFoundAddress takes two
 * flags.
 */
package app.listeners

import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.presentation.models.AddressCoincidence

/**
 * Steps of the add-address flow that its fragments hand to the hosting screen.
 */
interface AddressDialogEvents {
    fun showAddressCoincidences(city: City, address: AddressSelected, addresses: List<AddressCoincidence>)
    fun showFoundAddress(city: City, address: AddressSelected, fromSearch: Boolean, addingAddress: Boolean)
    fun confirmAddress(city: City, address: AddressSelected)
    fun openNotCoverageComment(city: City, addressSelected: AddressSelected)
    fun showAddressDetail(city: City, address: AddressSelected)
}
