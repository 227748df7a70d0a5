package app.analytics.events

import analytics.EventParametersBuilder

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class SearchEventParams(
    val searchEvent: ProductsSearchedEvent
) : (EventParametersBuilder) -> Unit {
  /**
   * Uses Facebook's own keys, and the event is passed only the builder, not the event context.
   */
  override fun invoke(builder: EventParametersBuilder) {
    builder.putParameter(
        "fb_content_type",
        "product"
    )
    builder.putParameter(
        "fb_search_string",
        searchEvent.textSearched
    )
    // success is sent as the event holds it, with no conversion.
    builder.putParameter(
        "fb_success",
        searchEvent.success
    )
  }
}
