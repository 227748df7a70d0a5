package app.analytics.events

import analytics.EventRegistry

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class UserMenuSelectedEvent(
    val loginParams: AuthTracker
) : (EventRegistry) -> Unit {
  /**
   * No fields of its own; it sends only the auth tracker's defaults to its context.
   */
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        includedPlatforms = loginParams.context,
        name = "user_menu_selected"
    ) {
      loginParams.addDefaultParameters(this)
    }
  }
}
