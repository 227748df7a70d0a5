/*
 * Fills the StoryTypeTracker event with its type, then appends the store-event default parameters
 * of the tracker that StoryTypeTracker points to.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class StoryTypePropertiesBuilder(val parent: StoryTypeTracker): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        _builder_.putParameter("type", parent.type)
        parent.parent.addDefaultParametersForStoreEvent(_builder_)
    }
}
