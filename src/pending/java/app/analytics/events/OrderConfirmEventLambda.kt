package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Adds the orderId and confirm parameters, then the store defaults from the owning tracker.
 */
class OrderConfirmEventLambda(val parent: OrderConfirmTracker) :
    (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter("orderId", parent.orderId)
        builder.putParameter("confirm", parent.confirm)
        parent.tracker.addDefaultParametersForStoreEvent(builder)
    }
}
