/*
 * Opens the help center for one order, passing the order's real status and its id as a string. The
 * screen extra marks the orders menu as the source.
 */
package app.orders.ui

import android.content.Intent
import androidx.core.os.bundleOf
import com.velrevo.presentation.models.orders.MyOrder
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterActivity
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity

class HelpCenterLambda(private val activity: MyOrdersActivity) : (MyOrder) -> Unit {
    override fun invoke(order: MyOrder) {
        activity.startActivity(
            Intent(activity, HelpCenterActivity::class.java).putExtras(
                bundleOf(
                    "help_center_real_order_status" to order.realStatus,
                    "help_center_order_id" to order.orderId.toString(),
                    "screen" to "ordersMenu"
                )
            )
        )
    }
}
