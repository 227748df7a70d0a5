package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class StoreParams(
    val storeEvent: StoreScope
) : (EventParametersBuilder, EventContext) -> Unit {
  override fun invoke(
      builder: EventParametersBuilder,
      eventContext: EventContext
  ) {
    // Coordinates are passed as the scope holds them, with no rounding or check.
    builder.putParameter(
        "storeName",
        storeEvent.storeName
    )
    builder.putParameter(
        "address",
        storeEvent.address
    )
    builder.putParameter(
        "latitude",
        storeEvent.latitude
    )
    builder.putParameter(
        "longitude",
        storeEvent.longitude
    )
    // Uses the owner's plain defaults, not the store-event variant, and adds them last, after the
    // location fields.
    storeEvent.owner.addDefaultParameters(builder)
  }
}
