package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class OrderCompletedEvent(
    val tracker: PaymentEventTracker,
    val itemCount: Int,
    val totalItems: Int,
    val outOfStockCount: Int,
    val totalPrice: Double,
    val itemQuantity: Int,
    val paymentMethod: String
) : (EventRegistry) -> Unit {
  /**
   * Sends to the tracker's platforms plus Appsflyer; every count, price and payment method is read
   * by OrderParamsBuilder from this event.
   */
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        tracker.context + AppsflyerPlatform,
        "order_completed",
        OrderParamsBuilder(this)
    )
  }
}
