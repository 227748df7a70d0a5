/*
 * Supplies the wrapped credit-card event's parameters: only the parent's store-event defaults,
 * with no event-specific keys and no use of the context.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ConfirmationPropertiesBuilder(val inner: CreditCardIdAddedEventBuilder) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        inner.parent.addDefaultParametersForStoreEvent(params)
    }
}
