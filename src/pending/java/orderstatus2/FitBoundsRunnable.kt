/*
 * Animates the map camera to frame the rectangle spanned by two corners with 200 pixels of
 * padding. If that call throws, it retries with no padding and does not report the failure.
 * Nothing moves when the map is not set.
 */
package orderstatus2

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class FitBoundsRunnable(
    private val fragment: OrderStatusMapFragment,
    private val corner1: LatLng,
    private val corner2: LatLng
): Runnable {

    override fun run() {
        val builder = LatLngBounds.Builder()
        builder.include(corner1)
        builder.include(corner2)
        // Two included corners always give a valid bounds, even when both corners are the same
        // point.
        val bounds = builder.build()
        runCatching {
            fragment.googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    200
                )
            )
        }.onFailure {
            fragment.googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    0
                )
            )
        }
    }
}
