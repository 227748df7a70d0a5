/*
 * Handles a tapped address coincidence. It first records the selection for tracking with raw
 * coordinates and the store flag, then builds an AddressSelected from it and passes that to the
 * fragment's listener with the city argument.
 */
package app.address

import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.presentation.models.AddressCoincidence
import kotlin.jvm.internal.Lambda

class AddressCoincidenceHandler(@JvmField val fragment: AddressesFoundFragment) : Lambda<Unit>(1), (AddressCoincidence) -> Unit {

    override fun invoke(address: AddressCoincidence) {
        fragment.addressesLazy.trackAddressSelected(address.address,
            address.latitude,
            address.longitude,
            AddressesFoundFragment.getCityArgument(
                fragment).addressIsOneField,
                fragment.arguments?.getBoolean("COME_FROM_STORE") ?: false)

        // Latitude and longitude become strings here, while the tracking call above receives the
        // unconverted values.
        val addressCoincide = AddressSelected(
            addressText = address.address,
            latitude = address.latitude.toString(),
            longitude = address.longitude.toString(),
            route = address.route,
            externalNumber = address.streetNumber
        )

        // Tracking runs either way, but the listener is called only when the fragment has
        // arguments.
        if (fragment.arguments != null) {
            fragment.listener.showFoundAddress(AddressesFoundFragment.getCityArgument(fragment),
                addressCoincide, true, false)
        }
    }
}
