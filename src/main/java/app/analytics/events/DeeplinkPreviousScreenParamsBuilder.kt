/*
 * Fills parameters for a FeaturedViewedEvent: the deeplinked flag as 1 or 0, the previous screen
 * title, then store-event defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class DeeplinkPreviousScreenParamsBuilder(
    val event: FeaturedViewedEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, eventContext: EventContext) {
        params.putParameter("deeplink", if (event.deeplinked) 1 else 0)
        // The title is read from the dispatcher when the builder runs, not when the event object
        // was created.
        params.putParameter("previousScreen", event.tracker.screenEventsDispatcher.getScreenTitle())
        event.tracker.addDefaultParametersForStoreEvent(params)
    }
}
