/*
 * Adds the clicked order's orderId to the order_status_map_clicked parameters, then the outer
 * tracker's store-event defaults; the context is not read.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OrderStatusMapClickedProperties(val inner: OrderStatusMapClickedTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params["orderId"] = inner.orderId
        inner.outer.addDefaultParametersForStoreEvent(params)
    }
}
