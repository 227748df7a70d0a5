/*
 * Success callback for geocoding: casts the value to PlaceAddress and sets
 * PlaceAddressState.Success through a reference to its constructor.
 */
package app.presentation2

import app.rx.Consumer2
import app.state.PlaceAddressState.Success as AddressSuccess
import com.velrevo.domain.models.places.PlaceAddress

class GeoCodingSuccessConsumer<T>(val viewModel: GeoCodingViewModel) :
    Consumer2<T> {
    override fun accept(t: T) {
        val updateLiveData = viewModel.geoCodingState::setValue
        val returnState = ::AddressSuccess
        updateLiveData(returnState(t as PlaceAddress))
    }
}
