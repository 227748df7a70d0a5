package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class PrizeSelectedEvent(
    val tracker: ReceivedByEventLogger,
    val prizeId: Long
) : (EventRegistry) -> Unit {
  /**
   * Sent to the tracker's platforms plus Appsflyer; the id is sent as a string.
   */
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        includedPlatforms = tracker.context + AppsflyerPlatform,
        name = "prize_selected"
    ) {
      // The prize id is sent under the "orderId" key.
      putParameter(
          "orderId",
          prizeId.toString()
      )
      tracker.addDefaultParametersForStoreEvent(this)
    }
  }
}
