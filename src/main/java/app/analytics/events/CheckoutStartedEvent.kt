/*
 * Records the start of checkout by adding two events to the same registry. The first is a
 * Facebook-only fb_mobile_initiated_checkout event whose parameters FacebookParamsBuilder derives
 * from this instance. The second is checkout_started, sent to the tracker's context platforms plus
 * Appsflyer.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform
import analytics.platform.FacebookPlatform

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class CheckoutStartedEvent(
    val tracker: PaymentEventTracker,
    val items: List<Any>,
    val itemCount: Int,
    val totalItems: Int,
    val totalPrice: Double
) : (EventRegistry) -> Unit {
  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvent(
        platform = FacebookPlatform,
        name = "fb_mobile_initiated_checkout",
        initParameters = FacebookParamsBuilder(this)
    )
    registry.addPlatformEvents(
        includedPlatforms = tracker.context + AppsflyerPlatform,
        name = "checkout_started"
    ) {
      // The keys map size to totalItems, items to itemCount and ticket to totalPrice, and the
      // store defaults are appended after them.
      putParameter(
          "size",
          totalItems
      )
      putParameter(
          "items",
          itemCount
      )
      putParameter(
          "ticket",
          totalPrice
      )
      tracker.addDefaultParametersForStoreEvent(this)
    }
  }
}
