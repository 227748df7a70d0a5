/*
 * Fills the parameters of the owning story-viewed event from that event's fields and the tracker's
 * current screen title, then appends the store-event defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class StoryViewParamsBuilder(
    private val owner: StoryViewedEvent,
) : Function2<EventParametersBuilder, EventContext, Unit> {
    override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
        parameters.putParameter("previousScreen", this.owner.tracker.screenEventsDispatcher.getScreenTitle())
        // Keys and sources are paired as written: "position" takes pages and "storyId" takes
        // position, so consumers must go by these keys.
        parameters.putParameter("position", Integer.valueOf(this.owner.pages))
        parameters.putParameter("storyId", Integer.valueOf(this.owner.position))
        parameters.putParameter("storyType", this.owner.storeName)
        // isViewed is sent as 1 when true and 0 when false under the "deeplink" key.
        parameters.putParameter("deeplink", if (this.owner.isViewed) 1 else 0)
        parameters.putParameter("priteNoId", Integer.valueOf(this.owner.timestamp.toInt()))
        this.owner.tracker.addDefaultParametersForStoreEvent(parameters)
    }
}
