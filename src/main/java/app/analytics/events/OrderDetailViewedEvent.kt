/*
 * Registers order_detail_viewed on the tracker's context platforms plus AppsflyerPlatform, filling
 * order id and store name before the tracker's defaults.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class OrderDetailViewedEvent(
    val tracker: OrderEventTracker,
    val orderId: String,
    val storeName: String,
    val deliveredOrder: Boolean
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(
            tracker.context + AppsflyerPlatform,
            "order_detail_viewed"
        ) { eventContext -> val params = this
            params.putParameter("orderId", orderId)
            params.putParameter("storeName", storeName)
            // Which defaults are added is decided by the tracker's switchDefaultParameters, based
            // on whether the order was delivered.
            tracker.switchDefaultParameters(params, deliveredOrder)
        }
}
