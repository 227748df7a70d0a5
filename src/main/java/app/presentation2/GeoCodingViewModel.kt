package app.presentation2

import androidx.lifecycle.MutableLiveData
import geolocation.GeolocationDelayProvider
import app.state.PlaceAddressState
import app.viewmodel.DisposableViewModel

/**
 * The state LiveData is passed in, so its owner shares it with the consumers that set it.
 */
class GeoCodingViewModel(
    val geoCodingUC: GeolocationDelayProvider,
    val geoCodingState: MutableLiveData<PlaceAddressState>
) : DisposableViewModel()
