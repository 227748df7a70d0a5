package app.analytics.events

import analytics.EventRegistry

/**
 * Registers "help_center_faqs" with the screen, title and section given at construction.
 */
class HelpCenterFaqsBuilder(
  val parent: HelpTracker,
  val screen: String,
  val title: String,
  val section: String
) : (EventRegistry) -> Unit {

  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(parent.events, "help_center_faqs",
        HelpCenterFaqsParameters(this))
  }
}
