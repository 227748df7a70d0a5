/*
 * Fills payment event parameters from a PaymentLocationBuilder: a display name for the location,
 * the method, and the owner's store-event defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class PaymentLocationParams(val builder: PaymentLocationBuilder) :
    Function2<EventParametersBuilder, EventContext, Unit> {
    override fun invoke(
        parameters: EventParametersBuilder,
        context: EventContext
    ) {
        // The location is looked up in the owner's paymentMethodNames; when it has no entry, the
        // raw location is sent instead.
        parameters.putParameter(
            "paymentLocation",
            builder.owner.paymentMethodNames[builder.location]
                ?: builder.location
        )
        parameters.putParameter("method", builder.method)
        builder.owner.addDefaultParametersForStoreEvent(parameters)
    }
}
