/*
 * Parameter block that adds nothing of its own: when invoked it hands the builder to the owning
 * PaymentEventTracker's store-event defaults and ignores the context.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Parameters of "payment_method_selected": only the owner's store-event defaults.
 */
class PaymentMethodSelectedLambda(val owner: PaymentEventTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        owner.addDefaultParametersForStoreEvent(params)
    }
}
