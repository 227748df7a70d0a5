/*
 * Registers order_status_map_clicked on the outer tracker's platforms for a single order, whose
 * orderId the properties class reads.
 */
package app.analytics.events

import analytics.EventRegistry

class OrderStatusMapClickedTracker(val outer: EventTracker2, val orderId: String) : (EventRegistry) -> Unit {

    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(outer.platforms, "order_status_map_clicked", OrderStatusMapClickedProperties(this))
    }
}
