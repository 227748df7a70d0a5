package app.analytics.events

import analytics.EventRegistry

/**
 * Reports that a store was opened, with its name and a boolean status.
 */
class StoreOpenedEvent(
    val tracker: AddressTrackingLogger,
    val name: String,
    val status: Boolean
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(
            tracker.context,
            "store_opened",
            StoreEventLambda(this)
        )
}
