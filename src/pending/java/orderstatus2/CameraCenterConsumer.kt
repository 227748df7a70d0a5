package orderstatus2

import os.d_2

class CameraCenterConsumer<T>(
    private val owner: OrderStatusMapFragment,
) : d_2<T> {

    override fun accept(o: T) {
        // Does nothing until the user location is known; otherwise it recenters at zoom level 17.
        val latLng = owner.userLocation ?: return
        owner.googleMap?.b(z8.b_2.b(latLng, 17f))
    }
}
