/*
 * Moves a map marker toward a target over about one second. Each run passes the elapsed time
 * through the easing interpolator, steps the marker, and then posts itself again on the handler.
 */
package app.maps

import android.os.Handler
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator
import com.google.android.gms.maps.model.Marker as d_2
import com.google.android.gms.maps.model.LatLng

class MarkerAnimationTask(
    val startTime: Long,
    v: Float,
    val interpolator: AccelerateDecelerateInterpolator,
    val marker: d_2,
    val latLngInterpolator: LatLngInterpolator,
    val endPosition: LatLng,
    val handler: Handler
) : Runnable {

    var v: Float = 0f

    override fun run() {
        // startTime is compared with uptimeMillis, so it must come from that same clock; for
        // example, 500 ms elapsed gives v 0.5.
        v = ((SystemClock.uptimeMillis() - startTime) / 1000f)
        val t = interpolator.getInterpolation(v)
        // Each step starts from the marker's current position, not its first one, so fraction 0.5
        // covers half of the remaining distance.
        marker.setPosition(
            latLngInterpolator.interpolate(
                t, marker.getPosition(), endPosition
            )
        )
        // Keeps stepping every 16 ms until one second has passed
        if (v < 1) {
            handler.postDelayed(this, 16)
        }
    }
}
