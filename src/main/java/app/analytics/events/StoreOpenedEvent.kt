/*
 * Registers store_opened on the owning tracker's context platforms, with StoreEventLambda built on
 * this event supplying parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class StoreOpenedEvent(
    val owner: ProductEventsTracker,
    val storeName: String,
    val isOpen: Boolean
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(
            owner.context,
            "store_opened",
            StoreEventLambda(this)
        )
}
