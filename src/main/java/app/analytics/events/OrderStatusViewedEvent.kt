package app.analytics.events

import analytics.EventRegistry

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class OrderStatusViewedEvent(
    val tracker: OrderEventTracker,
    val orderId: String,
    val status: String,
    val enabled: Boolean
) : (EventRegistry) -> Unit {
  /**
   * Sent only to the tracker's own platforms, with no added platform.
   */
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        includedPlatforms = tracker.context,
        name = "order_status_viewed"
    ) {
      putParameter(
          "orderId",
          orderId
      )
      // Read when the event is built, so it reflects the dispatcher's current screen.
      putParameter(
          "previousScreen",
          tracker.trackScreenEventsDispatcher.getScreenTitle()
      )
      putParameter(
          "orderStatus",
          status
      )
      // The enabled flag decides which default set switchDefaultParameters adds.
      tracker.switchDefaultParameters(
          this,
          enabled
      )
    }
  }
}
