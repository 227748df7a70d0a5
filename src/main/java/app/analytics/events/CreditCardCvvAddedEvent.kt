/*
 * Inside the block, this is the parameters builder, the block's receiver, not the event, and it is
 * what receives the store defaults.
 */
package app.analytics.events

import analytics.EventRegistry

/**
 * Registers "credit_card_cvv_added"; it carries only the store defaults.
 */
class CreditCardCvvAddedEvent(val tracker: PaymentEventTracker) : (EventRegistry) -> Unit {
    override fun invoke(events: EventRegistry) {
        events.addPlatformEvents(tracker.context, "credit_card_cvv_added") {
            tracker.addDefaultParametersForStoreEvent(this)
        }
    }
}
