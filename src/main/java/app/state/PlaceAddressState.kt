/*
 * States for fetching a place address, where only Success carries the resulting PlaceAddress.
 */
package app.state

import com.velrevo.domain.models.places.PlaceAddress

sealed class PlaceAddressState {
    object Idle: PlaceAddressState()
    object Loading : PlaceAddressState()
    data class Success(val placeAddressData: PlaceAddress) : PlaceAddressState()
}
