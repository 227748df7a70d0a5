/*
 * Fills parameters for the event built by LastStoryFinishedBuilder: position, storyId and
 * priteNoId taken from that builder, followed by the store-event defaults of the tracker it
 * belongs to.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class StoryPropertiesBuilder(val parent: LastStoryFinishedBuilder): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        _builder_.putParameter("position", parent.position)
        _builder_.putParameter("storyId", parent.storyId)
        _builder_.putParameter("priteNoId", parent.priteNoId)
        parent.parent.addDefaultParametersForStoreEvent(_builder_)
    }
}
