/*
 * Fills the parameters for StoryProfileClickedBuilder's event with the story's position and id,
 * then appends the owning tracker's store-event defaults rather than the plain defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class StoryPositionPropertiesBuilder(val parent: StoryProfileClickedBuilder): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        _builder_.putParameter("position", parent.position)
        _builder_.putParameter("storyId", parent.storyId)
        parent.parent.addDefaultParametersForStoreEvent(_builder_)
    }
}
