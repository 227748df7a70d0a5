/*
 * Registers a "brand_room_viewed" platform event on the product tracker's event list and hands
 * parameter building to PriteNoViewedParams, passing this event, which carries brandId, a nullable
 * position and isViewed.
 */
package app.analytics.events

import analytics.EventRegistry

internal class PriteNoViewedEvent(
    val owner: ProductEventsTracker,
    val brandId: Long,
    val position: Int?,
    val isViewed: Boolean
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) {
        with(eventRegistry) {
            eventRegistry.addPlatformEvents(owner.platformEventList, "brand_room_viewed", PriteNoViewedParams(this@PriteNoViewedEvent))
        }
    }
}
