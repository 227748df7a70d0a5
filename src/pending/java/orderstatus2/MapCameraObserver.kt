/*
 * Forwards driver position updates to the fragment as a LatLng, but only while
 * shouldSubscribeDriver is set. Other map states are ignored.
 */
package orderstatus2

import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import tracking.MapState

class MapCameraObserver(
    private val fragment: OrderStatusMapFragment
) : Observer<MapState> {

    override fun onChanged(value: MapState?) {
        when (value) {
            is MapState.Position -> {
                if (fragment.shouldSubscribeDriver) {
                    fragment.onDriverPositionChanged(
                        LatLng(value.whereDriver.lat, value.whereDriver.lng)
                    )
                }
            }
            else -> { }
        }
    }
}
