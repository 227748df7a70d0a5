package com.velrevo.presentation.views.activities.addresses

import com.velrevo.domain.models.addresses.Address
import com.velrevo.domain.models.addresses.AddressSelected
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Holds the activity as its receiver, so each call acts on the activity that created it.
 */
internal class AddressClickFunction(activity: SelectAddressActivity) : FunctionReferenceImpl(1, activity, SelectAddressActivity::class.java, "addressClickEvent","addressClickEvent(Lcom/velrevo/domain/models/addresses/Address;)V", 0), Function1<Address, Unit> {
    override fun invoke(address: Address) {
        val activity = receiver as SelectAddressActivity
        val selectedCity = activity.cityViewModel().selectedCity
        // Analytics is skipped when no city is selected, but the address is still saved below.
        if (selectedCity != null) {
            // Latitude and longitude are sent as null when the stored text is not a valid number.
            activity.addressEventsTracker().trackAddressSelected( address.address, address.latitude.toDoubleOrNull(), address.longitude.toDoubleOrNull(), selectedCity.addressIsOneField , activity.eventSource())
        }
        // A missing postal code or outdoor number becomes an empty string, so AddressSelected
        // never gets null for these fields.
        val addressSelected = AddressSelected(
            address.id, address.label, address.address, address.addressFurther, address.neighborhood, latitude = address.latitude,
            longitude = address.longitude, postalCode = address.postalCode ?: "",
            houseNumber = address.outdoorNumber ?: "", cityId = address.cityId
        )
        val storeIdentificationData = activity.storeIdentificationData
        // With store identification data present, the address is saved through the profile;
        // without it, coverage is checked before saving.
        if (storeIdentificationData != null) {
            activity.profileViewModel.save(
                (storeIdentificationData), addressSelected, activity.cityViewModel().selectedCountry,
                activity.cityViewModel().selectedCity)
        } else {
            activity.addressCoverageViewModel.checkCoverageAndSave(
                addressSelected, activity.cityViewModel().selectedCountry, activity.cityViewModel().selectedCity
            )
        }

    }
}
