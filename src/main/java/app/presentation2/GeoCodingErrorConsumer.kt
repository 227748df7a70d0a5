/*
 * Error callback for geocoding that resets geoCodingState to Idle, whatever the error.
 */
package app.presentation2

import app.rx.Consumer2
import app.state.PlaceAddressState

class GeoCodingErrorConsumer<T>(val viewModel: GeoCodingViewModel) : Consumer2<T> {
    override fun accept(t: T) {
        viewModel.geoCodingState.setValue(PlaceAddressState.Idle)
    }
}
