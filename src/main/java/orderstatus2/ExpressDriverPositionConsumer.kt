/*
 * Forwards express-driver location events to the map fragment, but only for the order that
 * fragment's details view model currently holds.
 */
package orderstatus2

import com.google.android.gms.maps.model.LatLng
import com.velrevo.presentation.models.ExpressDriverPosition
import com.velrevo.presentation.models.OrderDetails
import app.cart4.ExpressDriverLocation
import io.reactivex.functions.Consumer as d_2

class ExpressDriverPositionConsumer<T>(
    private val owner: OrderStatusMapFragment
) : d_2<T> {

    override fun accept(o: T) {
        val pos: ExpressDriverPosition = (o as ExpressDriverLocation).expressDriverPosition
        val orderDetails: OrderDetails? = owner.orderDetailsViewModel.orderDetails
        // Ids are compared as strings; with no order details the right side becomes "null".
        if (pos.orderId == (orderDetails?.id).toString()) {
            OrderStatusMapFragment.onDriverPositionChanged(owner, LatLng(pos.latitude, pos.longitude))
        }
    }

}
