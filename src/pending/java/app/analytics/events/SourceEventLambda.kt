package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class SourceEventLambda(val parent: StoryTypeTracker) :
    (EventParametersBuilder, EventContext) -> Unit {
    /**
     * Uses the plain defaults, not the store defaults. They are added last, so they override
     * "source" if the key is shared.
     */
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter(
            "previousScreen",
            parent.tracker.screenEventsDispatcher.getScreenName()
        )
        builder.putParameter("source", parent.source)
        parent.tracker.addDefaultParameters(builder)
    }
}
