/*
 * Fills parameters for a LastProductsViewedEvent: the deeplinked flag as 1 or 0, then the
 * tracker's store-event defaults; the event context is not read.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class DeeplinkParamsBuilder(
    val event: LastProductsViewedEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, eventContext: EventContext) {
        params.putParameter("deeplink", if (event.deeplinked) 1 else 0)
        event.tracker.addDefaultParametersForStoreEvent(params)
    }
}
