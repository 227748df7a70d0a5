/*
 * On each event, animates the owner's map to the user location at zoom 17; does nothing when
 * either is null.
 */
package orderstatus2

import io.reactivex.functions.Consumer as d_2

class CameraCenterConsumer<T>(
    private val owner: OrderStatusMapFragment,
) : d_2<T> {

    override fun accept(o: T) {
        val latLng = owner.userLocation ?: return
        owner.googleMap?.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 17f))
    }
}
