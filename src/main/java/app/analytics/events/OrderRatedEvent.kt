/*
 * Registers order_rated on the tracker's context platforms, with OrderScoreEventLambda built on
 * this event as the parameter builder.
 */
package app.analytics.events

import analytics.EventRegistry

class OrderRatedEvent(
    val tracker: RatingTracker,
    val orderId: String,
    val rating: Int,
    val comment: String
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(
            tracker.context,
            "order_rated",
            OrderScoreEventLambda(this)
        )
}
