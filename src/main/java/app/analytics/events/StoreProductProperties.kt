/*
 * Fills a parameter builder with a store product id and the tracker's store default parameters.
 * The event context is unused, so every platform gets the same values. The class is internal, so
 * only its own module can build it.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.base.AnalyticsMenuWrapper
import analytics.platform.EventContext

internal class StoreProductProperties(
        val tracker: AnalyticsMenuWrapper,
        val storeProductId: String
) : (EventParametersBuilder, EventContext) -> Unit {

    override fun invoke(parametersBuilder: EventParametersBuilder, eventContext: EventContext) {
        parametersBuilder.putParameter("storeProductId", storeProductId)
        tracker.addDefaultParametersForStoreEvent(parametersBuilder)
    }
}
