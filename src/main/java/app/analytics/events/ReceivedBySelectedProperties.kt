/*
 * Parameter block that reads two fields of the nested ReceivedBySelectedTracker and sets them with
 * the builder's index operator; unlike the sibling blocks, it adds no default parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * The order id and the chosen receiver option.
 */
class ReceivedBySelectedProperties(val inner: ReceivedByEventLogger.ReceivedBySelectedTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params["orderId"] = inner.orderId
        params["option"] = inner.option
    }
}
