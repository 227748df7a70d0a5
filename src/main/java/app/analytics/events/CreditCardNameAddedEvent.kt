/*
 * Registers the credit_card_name_added event on the tracker's platforms, carrying only the
 * tracker's store default parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class CreditCardNameAddedEvent(val tracker: PaymentEventTracker) : (EventRegistry) -> Unit {

    override fun invoke(events: EventRegistry) {
        events.addPlatformEvents(tracker.context, "credit_card_name_added") {
            tracker.addDefaultParametersForStoreEvent(this)
        }
    }
}
