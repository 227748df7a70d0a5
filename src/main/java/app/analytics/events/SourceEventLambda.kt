/*
 * Fills an auth event with the screen the dispatcher reports and the given source string. It then
 * adds the auth tracker's plain default parameters, not the store ones.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class SourceEventLambda(val tracker: AuthTracker, val source: String) :
    (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter(
            "previousScreen",
            tracker.trackScreenEventsDispatcher.getScreenName()
        )
        builder.putParameter("source", source)
        tracker.addDefaultParameters(builder)
    }
}
