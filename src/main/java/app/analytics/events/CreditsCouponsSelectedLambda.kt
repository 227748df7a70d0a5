/*
 * Adds the payment tracker's store-event defaults; the platform context is ignored, so each
 * platform gets the same parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Parameters of "credits_coupons_selected": only the owner's store-event defaults.
 */
class CreditsCouponsSelectedLambda(val owner: PaymentEventTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        owner.addDefaultParametersForStoreEvent(params)
    }
}
