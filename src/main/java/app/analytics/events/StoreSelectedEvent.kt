package app.analytics.events

import analytics.EventRegistry

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class StoreSelectedEvent(
    val tracker: AddressTrackingLogger,
    val storeName: String,
    val address: String
) : (EventRegistry) -> Unit {
  /**
   * Store name and address are added by StoreStatusParamsBuilder, which reads them from this
   * event.
   */
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        tracker.context,
        "store_selected",
        StoreStatusParamsBuilder(this)
    )
  }
}
