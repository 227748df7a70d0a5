package app.analytics.events

import analytics.EventRegistry

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class LastProductsViewedEvent(
    val tracker: ProductEventsTracker,
    val deeplinked: Boolean
) : (EventRegistry) -> Unit {
  /**
   * Sends only to the tracker's own platforms; the deeplink flag reaches the event through
   * DeeplinkParamsBuilder, which is given this event.
   */
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        tracker.context,
        "last_products_bought_viewed",
        initParameters = DeeplinkParamsBuilder(this)
    )
  }
}
