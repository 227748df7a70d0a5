/*
 * Registers story_profile_clicked on the parent's events. It uses a StoryPositionPropertiesBuilder
 * built from this builder, which carries storyId and position.
 */
package app.analytics.events

import analytics.EventRegistry

class StoryProfileClickedBuilder(
  val parent: ProductEventsTracker,
  val storyId: Int,
  val position: Int
) : (EventRegistry) -> Unit {

  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(parent.events, "story_profile_clicked",
        StoryPositionPropertiesBuilder(this))
  }
}
