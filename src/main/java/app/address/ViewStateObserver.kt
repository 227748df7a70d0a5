/*
 * Reflects place-address lookup state on the map fragment: a Loading state shows loading on the
 * address component, and a Success stores the result's fields, sets the fragment's flags and
 * refreshes the address fields.
 */
package app.address

import androidx.lifecycle.Observer
import app.state.PlaceAddressState

internal class ViewStateObserver<T>(
    private val fragment: LocateAddressMapFragment,
) : Observer<T> {

    override fun onChanged(viewState: T) {
        // The unchecked cast lets the when below smart-cast; Idle and other states only update the
        // loading indicator.
        viewState as PlaceAddressState?
        fragment.binding!!.cvAddressLoadingComponent.setLoading(viewState is PlaceAddressState.Loading)
        when (viewState) {
            is PlaceAddressState.Success -> {
                fragment.binding!!.cvAddressLoadingComponent.setLoading(false)
                // The wasCameraMoved set here is consumed by MarkerConfirmLambda on its next call.
                fragment.wasMapReady = true
                fragment.wasCameraMoved = true
                // subLocality goes into pendingCity and route into pendingNeighborhood, which
                // AddressConfirmConsumer later copies into neighborhood and route.
                fragment.pendingCity = viewState.placeAddressData.subLocality
                fragment.pendingNeighborhood = viewState.placeAddressData.route

                fragment.wasLocationLoaded = true
                fragment.updateAddressFields(
                    fragment.getSelectedCountry(),
                    false,
                    viewState.placeAddressData
                )
            }

            is PlaceAddressState.Idle -> {}
            else -> {}
        }
    }
}
