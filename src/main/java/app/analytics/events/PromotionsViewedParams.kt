/*
 * When invoked, registers a "promotions_viewed" event on the session's context, with parameters
 * from DeeplinkParams.
 */
package app.analytics.events

import analytics.EventRegistry

class PromotionsViewedParams(
    val session: ProductEventsTracker,
    val enabled: Boolean
) : Function1<EventRegistry, Unit> {
    override fun invoke(it: EventRegistry) {
        it.addPlatformEvents(session.context, "promotions_viewed", DeeplinkParams(this))
    }
}
