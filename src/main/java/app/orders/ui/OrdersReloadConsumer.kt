/*
 * Asks the activity's view model to load orders again on each event received.
 */
package app.orders.ui

import com.velrevo.presentation.views.activities.orders.MyOrdersActivity
import io.reactivex.functions.Consumer

class OrdersReloadConsumer(private val activity: MyOrdersActivity) : Consumer<Unit> {
    override fun accept(t: Unit) {
        activity.ordersViewModel.loadOrders()
    }
}
