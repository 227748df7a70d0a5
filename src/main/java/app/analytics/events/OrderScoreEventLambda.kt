/*
 * Fills the order-rated event with the order id, the rating sent as score and the comment sent as
 * problem. The tracker's store defaults are added after them.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OrderScoreEventLambda(val parent: OrderRatedEvent) :
    (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter("orderId", parent.orderId)
        builder.putParameter("score", parent.rating)
        builder.putParameter("problem", parent.comment)
        parent.tracker.addDefaultParametersForStoreEvent(builder)
    }
}
