/*
 * Fills a parameter builder with the tracker's default parameters; the event context argument is
 * ignored, so every platform receives the same values.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.base.AnalyticsMenuWrapper
import analytics.platform.EventContext

class CreditsScreenProperties(val tracker: AnalyticsMenuWrapper) : (EventParametersBuilder, EventContext) -> Unit {

    override fun invoke(parametersBuilder: EventParametersBuilder, eventContext: EventContext) {
        tracker.addDefaultParameters(parametersBuilder)
    }
}
