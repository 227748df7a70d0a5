/*
 * Handles a tap on a saved address in SelectAddressActivity. It logs the choice only when a city
 * is selected, copies the address into an AddressSelected, and then either validates it against
 * the current store when store data is present or runs the coverage check and save otherwise.
 */
package com.velrevo.presentation.views.activities.addresses

import com.velrevo.domain.models.addresses.Address
import com.velrevo.domain.models.addresses.AddressSelected

internal class AddressClickFunction(private val receiver: SelectAddressActivity) : (Address) -> Unit {
    override fun invoke(address: Address) {
        val activity = receiver
        val selectedCity = activity.getLocationViewModel().selectedCity
        if (selectedCity != null) {
            activity.getAddressTrackingLogger().trackAddressSelected( address.address, address.latitude.toDoubleOrNull(), address.longitude.toDoubleOrNull(), selectedCity.addressIsOneField , activity.eventSource())
        }
        val addressSelected = AddressSelected(
            address.id, address.label, address.address, address.addressFurther, address.neighborhood, latitude = address.latitude,
            longitude = address.longitude, postalCode = address.postalCode ?: "",
            externalNumber = address.outdoorNumber ?: "", cityId = address.cityId
        )
        val storeIdentificationData = activity.storeData.value
        if (storeIdentificationData != null) {
            // If the selected country or city is null, each ?: return leaves invoke at once, so
            // validateStore is not called on this path.
            activity.profileViewModel.validateStore(
                (storeIdentificationData), addressSelected, activity.getLocationViewModel().selectedCountry ?: return,
                activity.getLocationViewModel().selectedCity ?: return)
        } else {
            activity.addressCoverageViewModel.checkCoverageAndSave(
                addressSelected, activity.getLocationViewModel().selectedCountry, activity.getLocationViewModel().selectedCity
            )
        }

    }
}
