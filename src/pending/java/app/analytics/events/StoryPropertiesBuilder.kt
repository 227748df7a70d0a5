/*
 * Copies position, the story's id as storyId and priteNoId into the parameters. It then appends
 * the outer tracker's store-event defaults and does not read the context.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class StoryPropertiesBuilder(val inner: StoryEventTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params["position"] = inner.position
        params["storyId"] = inner.id
        params["priteNoId"] = inner.priteNoId
        inner.outer.addDefaultParametersForStoreEvent(params)
    }
}
