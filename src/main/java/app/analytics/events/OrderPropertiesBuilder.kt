/*
 * Writes orderId, status and screen from an OrderStatusTracker into the event parameters, then
 * adds the outer tracker's default parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OrderPropertiesBuilder(val inner: OrderStatusTracker) : (EventParametersBuilder, EventContext) -> Unit {
    /**
     * Builds the OrderStatusTracker from the outer tracker and the three values, so a caller can
     * start from plain strings.
     */
    constructor(outer: OrderEventTracker, orderId: String, status: String, screen: String) :
        this(OrderStatusTracker(outer, orderId, status, screen))

    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params["orderId"] = inner.orderId
        params["status"] = inner.status
        params["screen"] = inner.screen
        inner.outer.addDefaultParameters(params)
    }
}
