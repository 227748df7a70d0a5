/*
 * Fills story error parameters, ending with the store-event defaults rather than the plain
 * defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class StoryErrorPropertiesBuilder(val parent: StoryErrorTracker): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        // A missing storyId is sent as 0L, so a zero id and an absent id look the same.
        _builder_.putParameter("storyId", parent.storyId?:0L)
        _builder_.putParameter("errorType", parent.errorType.code)
        _builder_.putParameter("channelId", parent.channelId)
        _builder_.putParameter("priteNoId", parent.priteNoId)
        // Keeps at most the first 100 characters of the throwable's message; a null message yields
        // null.
        _builder_.putParameter("description", parent.throwable.message?.take(100))
        parent.parent.addDefaultParametersForStoreEvent(_builder_)
    }
}
