/*
 * Registers "story_shared" on the owner's platforms with the story's timestamp, its position and
 * the owner's store-event defaults.
 */
package app.analytics.events

import analytics.EventRegistry

class StorySharedEventBuilder(
    val owner: ProductEventsTracker,
    val storyTimestamp: Long,
    val position: Int,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val platformEvents = this.owner.platforms
        val owner = this.owner
        registry.addPlatformEvents(platformEvents, "story_shared") { eventType -> val eventParameters = this
            // The timestamp is stored as the Long itself under "storyId", not converted to a
            // string.
            eventParameters.putParameter("storyId", storyTimestamp)
            eventParameters.putParameter("position", Integer.valueOf(position))
            owner.addDefaultParametersForStoreEvent(eventParameters)
        }
    }
}
