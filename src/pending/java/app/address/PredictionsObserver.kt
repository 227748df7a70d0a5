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
                    // At most five predictions are shown.
                    fragment.showPredictions(
                        predictions = it.predictions
                            .take(5)
                    )
                }
                is PredictionResult.Address -> with(it.address) {
                    // The address is saved only when a city is selected, but it is returned in
                    // either case.
                    fragment.citySelector.selectedCity?.let { city ->
                        fragment.getAddressManager().saveAddress(
                            address = fragment.formatAddress(address, streetNumber, route),
                            latitude = latitude,
                            longitude = longitude,
                            isOneField = city.addressIsOneField,
                            isFromStore = fragment.isFromStore(),
                        )
                    }
                    // The subLocality value is passed on as the city.
                    fragment.returnSelectedAddress(
                        address = address,
                        latitude = latitude,
                        longitude = longitude,
                        city = subLocality,
                        streetNumber = streetNumber,
                        route = route,
                        postalCode = postalCode,
                    )
                }
                is PredictionResult.Cleared,
                is PredictionResult.Loading,
                -> fragment.context?.showAlertMessage(body = R.string.error_request)
            }
        }
    }
}
