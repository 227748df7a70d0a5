/*
 * Holds the geocoding LiveData that the geocoding consumers write to, and offers a suspending
 * lookup that awaits the repository's RxJava result.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import geolocation.GeolocationDelayProvider
import app.state.PlaceAddressState
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.places.PlaceAddress
import kotlinx.coroutines.rx2.await

class GeoCodingViewModel(
    val geoCodingUC: GeolocationDelayProvider,
    val geoCodingState: MutableLiveData<PlaceAddressState>
) : DisposableViewModel() {

    /** The address at the given coordinates, or null when the lookup fails. */
    suspend fun getAddress(latitude: String, longitude: String): PlaceAddress? = runCatching {
        // Coordinates are joined as "latitude,longitude". runCatching also catches
        // CancellationException, so a cancelled caller gets null.
        geoCodingUC.geoCodingRepository.findPlaceAddress("$latitude,$longitude", "", "", "com.velrevo").await()
    }.getOrNull()
}
