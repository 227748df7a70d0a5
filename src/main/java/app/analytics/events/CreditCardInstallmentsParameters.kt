/*
 * Delegates to the parent tracker's store-event defaults; context is unused, so every platform
 * receives identical parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/** Parameters of "credit_card_installments": only the tracker's store-event defaults. */
class CreditCardInstallmentsParameters(val event: CreditCardInstallmentsBuilder) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        event.parent.addDefaultParametersForStoreEvent(params)
    }
}
