/*
 * Fills the story view event from StoryViewTracker with the story's position, viewing time, id and
 * length, whether it was dismissed, and the ids of the neighbouring stories, then appends the
 * store-event defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class StoryViewedPropertiesBuilder(val parent: StoryViewTracker): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        _builder_.putParameter("position", parent.position)
        _builder_.putParameter("timeViewed", parent.timeViewed)
        _builder_.putParameter("storyId", parent.storyId)
        _builder_.putParameter("length", parent.length)
        // The dismissed flag is sent as 1 or 0 rather than as a boolean, like the integer rated
        // flag of app_rated.
        _builder_.putParameter("dismissed", if (parent.dismissed) 1 else 0)
        _builder_.putParameter("nextStoryId", parent.nextStoryId)
        _builder_.putParameter("previousStoryId", parent.previousStoryId)
        _builder_.putParameter("priteNoId", parent.priteNoId)
        parent.parent.addDefaultParametersForStoreEvent(_builder_)
    }
}
