/*
 * Fills the order confirmation event with the order id and the confirm flag, then adds the order
 * tracker's store defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OrderConfirmEventLambda(val parent: OrderConfirmTracker) :
    (EventParametersBuilder, EventContext) -> Unit {
    /**
     * The secondary constructor wraps the tracker, order id and flag in an OrderConfirmTracker, so
     * callers with only these values need not build one.
     */
    constructor(tracker: OrderEventTracker, orderId: String, confirm: Boolean) :
        this(OrderConfirmTracker(tracker, orderId, confirm))

    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter("orderId", parent.orderId)
        builder.putParameter("confirm", parent.confirm)
        parent.tracker.addDefaultParametersForStoreEvent(builder)
    }
}
