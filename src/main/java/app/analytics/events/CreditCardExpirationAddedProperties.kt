/*
 * Delegates to the outer tracker's store-event defaults; context is unused, so every platform gets
 * the same parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/** Parameters of "credit_card_expiration_date_added": only the tracker's store-event defaults. */
class CreditCardExpirationAddedProperties(val event: CreditCardExpirationAddedTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        event.outer.addDefaultParametersForStoreEvent(params)
    }
}
