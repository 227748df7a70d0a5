/*
 * Logs a view of the orders list through the AnalyticsMenuWrapper base. Each call builds a fresh
 * EventRegistry and adds one orders_list_viewed event for the context platforms, carrying a
 * deeplink flag, the current screen name and the default parameters chosen by enabled. It then
 * sends those events as one batch.
 */
package app.analytics.events

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class OrdersListTracker(
    logger: EventSink,
    defaultEventProperties: UserProperties,
    val trackScreenEventsDispatcher: ScreenEventsDispatcher
) : AnalyticsMenuWrapper(
    logger,
    defaultEventProperties
) {
  fun trackOrdersListViewed(
      deeplinked: Boolean,
      enabled: Boolean
  ) {
    val registry = EventRegistry()
    registry.addPlatformEvents(
        context,
        "orders_list_viewed"
    ) {
      putParameter(
          "deeplink",
          if (deeplinked) 1 else 0
      )
      putParameter(
          "screen",
          trackScreenEventsDispatcher.getScreenName()
      )
      switchDefaultParameters(
          this,
          enabled
      )
    }
    // The batch is built from whatever the registry holds at this point, so every event must be
    // added before this line.
    logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
  }
}
