package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Parameters of "payment_method_selected": the location under its short key (the raw location
 * when it has none), the method, then the owner's store-event defaults.
 */
class PaymentMethodSelectedLambda(val owner: PaymentEventTracker, val location: String, val method: String) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params.putParameter("paymentLocation", owner.paymentMethodNames[location] ?: location)
        params.putParameter("method", method)
        owner.addDefaultParametersForStoreEvent(params)
    }
}
