/*
 * Registers last_story_finished on the parent's events. It uses a StoryPropertiesBuilder built
 * from this builder, which carries storyId, position and priteNoId.
 */
package app.analytics.events

import analytics.EventRegistry

class LastStoryFinishedBuilder(
  val parent: ProductEventsTracker,
  val storyId: Int,
  val position: Int,
  val priteNoId: Int
) : (EventRegistry) -> Unit {

  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(parent.events, "last_story_finished",
        StoryPropertiesBuilder(this))
  }
}
