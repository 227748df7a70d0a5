/*
 * Observes autocomplete and place-lookup results for the address input fragment and routes each
 * kind to it: prediction lists are shown, a resolved address is tracked and returned, and either
 * error kind shows a request-error alert. Content is read through getContentIfNotHandled, and
 * nothing happens when that yields null.
 */
package app.address

import androidx.lifecycle.Observer
import com.velrevo.R
import app.state.PredictionResult
import app.util.Event
import app.ui.widgets.showAlertMessage

internal class PredictionsObserver<T>(
    private val fragment: AddressInputFragment,
) : Observer<T> {

    override fun onChanged(result: T) {
        (result as Event<PredictionResult>?)?.getContentIfNotHandled()?.let {
            when (it) {
                is PredictionResult.Predictions -> {
                    fragment.showPredictions(
                        predictions = it.data
                            .take(5)
                    )
                }
                is PredictionResult.Address2 -> with(it.data) {
                    // Tracking needs a selected city, but returnSelectedAddress below runs even
                    // when none is selected.
                    fragment.citySelector.selected?.let { city ->
                        fragment.addressManager.trackAddressSelected(
                            fragment.formatAddress(address, streetNumber, route),
                            latitude,
                            longitude,
                            city.addressIsOneField,
                            fragment.isFromStore,
                        )
                    }
                    // subLocality is passed as the neighborhood and streetNumber as the standard
                    // address.
                    fragment.returnSelectedAddress(
                        addressString = address,
                        latitude = latitude,
                        longitude = longitude,
                        neighborhood = subLocality,
                        standardAddress = streetNumber,
                        route = route,
                        postalCode = postalCode,
                    )
                }
                is PredictionResult.AddressError,
                is PredictionResult.PredictionsError,
                -> fragment.context?.showAlertMessage(messageRes = R.string.error_request)
            }
        }
    }
}
