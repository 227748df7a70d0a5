/*
 * Fills parameters for a StoreSelectedEvent: store name, the event's address under the status key,
 * then the tracker's default parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class StoreStatusParamsBuilder(
    val event: StoreSelectedEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, eventContext: EventContext) {
        params.putParameter("storeName", event.storeName)
        params.putParameter("status", event.address)
        event.tracker.addDefaultParameters(params)
    }
}
