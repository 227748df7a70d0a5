package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class PaymentMethodParams(
    val paymentEvent: PaymentMethodChangedEvent
) : (EventParametersBuilder, EventContext) -> Unit {
  override fun invoke(
      builder: EventParametersBuilder,
      eventContext: EventContext
  ) {
    val event = paymentEvent
    // Looks up a display name for the method; with no entry, the raw method string is sent
    // instead.
    val mappedLocation = event.session.paymentMethodNames[event.method]
    builder.putParameter(
        "paymentLocation",
        mappedLocation ?: event.method
    )
    builder.putParameter(
        "method",
        event.location
    )
    // Store defaults go in after both fields, so on a shared key the defaults take the key.
    event.session.addDefaultParametersForStoreEvent(builder)
  }
}
