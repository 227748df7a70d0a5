/*
 * Fills an event's parameters from a PriteNoViewedEvent: its brand id, its position, an integer
 * flag and the owner's store-event defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class PriteNoViewedParams(val params: PriteNoViewedEvent) :
    Function2<EventParametersBuilder, EventContext, Unit> {
    override fun invoke(
        parameters: EventParametersBuilder,
        context: EventContext
    ) {
        parameters.putParameter("priteNoId", params.brandId)
        // A missing position is reported as 0.
        parameters.putParameter("position", params.position ?: 0)
        // isViewed is sent as 1 when true and 0 when false.
        parameters.putParameter("deeplink", if (params.isViewed) 1 else 0)
        params.owner.addDefaultParametersForStoreEvent(parameters)
    }
}
