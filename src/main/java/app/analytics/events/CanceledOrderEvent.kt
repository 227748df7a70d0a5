package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class CanceledOrderEvent(
    val tracker: OrderEventTracker,
    val orderId: String,
    val status: String
) : (EventRegistry) -> Unit {
  /**
   * Sent to the tracker's platforms plus Appsflyer; the order id and status are passed through
   * unchanged.
   */
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        includedPlatforms = tracker.context + AppsflyerPlatform,
        name = "canceled_order"
    ) {
      putParameter(
          "orderId",
          orderId
      )
      putParameter(
          "status",
          status
      )
      // Defaults go in last and take any key they share with the fields above.
      tracker.addDefaultParameters(this)
    }
  }
}
