/*
 * Fills one story funnel step from the parent, storing storyTimestamp under storyId and position
 * under position. The owner's store-event defaults follow, and the context is unused.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class StoryPositionFunnelBuilder(val parent: StorySharedEventBuilder) :
  (EventParametersBuilder, EventContext) -> Unit {
  override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
    parameters.putParameter("storyId", parent.storyTimestamp)
    parameters.putParameter("position", parent.position)
    parent.owner.addDefaultParametersForStoreEvent(parameters)
  }
}
