package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class DeeplinkParams(
    val deeplinkEvent: PromotionsViewedParams
) : (EventParametersBuilder, EventContext) -> Unit {
  override fun invoke(
      builder: EventParametersBuilder,
      eventContext: EventContext
  ) {
    // The flag is sent as 1 or 0, not as a boolean.
    builder.putParameter(
        "deeplink",
        if (deeplinkEvent.enabled) 1 else 0
    )
    // Store defaults are added after the flag, so on a shared key the defaults take the key.
    deeplinkEvent.session.addDefaultParametersForStoreEvent(builder)
  }
}
