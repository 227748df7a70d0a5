/*
 * Registers help_center_faqs on the parent's events. It uses an OptionSelectedPropertiesBuilder
 * built from this builder, which carries option, orderId and sectionId.
 */
package app.analytics.events

import analytics.EventRegistry

class HelpCenterFaqsBuilder(
  val parent: HelpTracker,
  val option: String,
  val orderId: String,
  val sectionId: String
) : (EventRegistry) -> Unit {

  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(parent.events, "help_center_faqs",
        OptionSelectedPropertiesBuilder(this))
  }
}
