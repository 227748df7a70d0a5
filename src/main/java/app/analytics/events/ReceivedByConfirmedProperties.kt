/*
 * Copies the confirmation's orderId, orderStatus and option into the parameters, then the outer
 * logger's defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ReceivedByConfirmedProperties(val inner: ReceivedByConfirmedTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params["orderId"] = inner.orderId
        // A null orderStatus is sent as 0, while orderId and option are assigned unchanged even
        // when null.
        params["orderStatus"] = inner.orderStatus ?: 0
        params["option"] = inner.option
        inner.outer.addDefaultParameters(params)
    }
}
