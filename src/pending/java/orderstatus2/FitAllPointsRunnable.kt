/*
 * Animates the map camera to frame every non-null route point with 200 pixels of padding. If that
 * call throws, the error is recorded with the crash reporter and the animation is retried with no
 * padding. Nothing moves when there are no points or the map is not set.
 */
package orderstatus2

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import crash.CrashReporter

class FitAllPointsRunnable(
    private val fragment: OrderStatusMapFragment
) : Runnable {

    override fun run() {
        val builder = LatLngBounds.Builder()
        val points = fragment.routePoints.filterNotNull()
        // LatLngBounds.Builder.build fails when nothing was included, so an empty point list must
        // return before building.
        if (points.isEmpty()) return
        for (point in points) {
            builder.include(point)
        }
        val bounds = builder.build()
        runCatching {
            fragment.googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    200
                )
            )
        }.onFailure {
            CrashReporter.instance().record(it)
            fragment.googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    0
                )
            )
        }
    }
}
