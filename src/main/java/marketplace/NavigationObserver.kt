/*
 * Turns one-shot navigation events from the marketplace into screen changes. Order detail goes
 * through the activity, my orders starts its own activity, and the remaining cases do nothing.
 */
package marketplace

import android.content.Intent
import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity
import orderstate.NavigationEvent
import app.util.Event

internal class NavigationObserver constructor(private val activity: MarketplaceActivity) : Observer<Event<NavigationEvent>> {
    override fun onChanged(eventNavigate: Event<NavigationEvent>?) {
        // A null wrapper or a null result from getContentIfNotHandled skips the whole when block.
        eventNavigate?.getContentIfNotHandled()?.let { event ->
            when (event) {
                is NavigationEvent.OpenOrderDetail -> {
                    activity.openOrderDetail(event.orderId, event.orderNumber, false)
                }

                is NavigationEvent.OpenMyOrders -> {
                    val intent = Intent(activity, MyOrdersActivity::class.java).apply {
                        // The intent carries only this extra, set to false.
                        putExtra("isDeepLink", false)
                    }
                    activity.startActivity(intent)
                }

                is NavigationEvent.None, is NavigationEvent.OtherNavigation -> {
                    // Nothing to do for this case
                }
            }
        }
    }
}
