package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class FeaturedViewedEvent(
    val tracker: ProductEventsTracker,
    val deeplinked: Boolean
) : (EventRegistry) -> Unit {
  /**
   * Adds Appsflyer to the tracker's platforms, so this event also reaches Appsflyer even when the
   * tracker context leaves it out.
   */
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        tracker.context + AppsflyerPlatform,
        "featured_viewed",
        DeeplinkPreviousScreenParamsBuilder(this)
    )
  }
}
