package app.analytics.events

import analytics.EventRegistry

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class CellphoneLoginVerificationEvent(
    val loginParams: AuthTracker
) : (EventRegistry) -> Unit {
  /**
   * Carries no fields of its own; the payload is only the auth tracker's defaults.
   */
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        includedPlatforms = loginParams.context,
        name = "cellphone_login_verification"
    ) {
      loginParams.addDefaultParameters(this)
    }
  }
}
