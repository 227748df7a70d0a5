/*
 * Parameter block that reads the shipping method from its ShippingDetailsLambda, then adds the
 * store defaults of that event's owner tracker; the context argument is not used.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/** Parameters of "shipping_details_entered": the method kept on the event, then the store defaults. */
class ShippingDetailsParamsLambda(val event: ShippingDetailsLambda) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params.putParameter("method", event.shippingMethod)
        event.owner.addDefaultParametersForStoreEvent(params)
    }
}
