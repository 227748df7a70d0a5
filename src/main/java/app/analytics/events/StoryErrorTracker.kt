/*
 * Holds a failed story's details. When invoked with a registry, it registers "story_error", whose
 * parameters StoryErrorPropertiesBuilder fills from these fields.
 */
package app.analytics.events

import analytics.EventRegistry

/** Registers "story_error" for a story that failed to play, with StoryErrorPropertiesBuilder's parameters. */
class StoryErrorTracker(
    val parent: ProductEventsTracker,
    val errorType: ErrorCode,
    val channelId: Long,
    val throwable: Throwable,
    val storyId: Long?,
    val priteNoId: Int
) : (EventRegistry) -> Unit {
    /**
     * Uses the parent tracker's platform context and passes this whole object to the builder, so
     * the builder can read every error field.
     */
    override fun invoke(registry: EventRegistry) {
        registry.addPlatformEvents(parent.context, "story_error", StoryErrorPropertiesBuilder(this))
    }
}
