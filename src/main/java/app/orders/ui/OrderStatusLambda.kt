/*
 * Opens the order status screen for an order and store. The come-from flags and the payment flag
 * are set to false, and no survey is passed.
 */
package app.orders.ui

import android.content.Intent
import android.os.Parcelable
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity

class OrderStatusLambda(private val activity: MyOrdersActivity) : (Long, String) -> Unit {
    override fun invoke(orderId: Long, storeId: String) {
        val intent = Intent(activity, OrderStatusActivity::class.java).apply {
            putExtra("order_id", orderId)
            putExtra("come_from_store", false)
            putExtra("come_from_checkout", false)
            putExtra("isPaymentMethodPse", false)
            putExtra("store_id", storeId)
            // The cast picks the Parcelable overload of putExtra; a bare null would be ambiguous
            // between the overloads.
            putExtra("survey", null as Parcelable?)
        }
        activity.startActivity(intent)
    }
}
