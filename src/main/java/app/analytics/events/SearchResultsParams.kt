package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

// Analytics event builders for tracking user interactions and behaviors.
// Each event class defines specific tracking for screens and user actions.

internal class SearchResultsParams(
    val searchEvent: ProductsSearchedEvent
) : (EventParametersBuilder, EventContext) -> Unit {
  override fun invoke(
      builder: EventParametersBuilder,
      eventContext: EventContext
  ) {
    // Store defaults go in first, so the search fields below take their keys.
    searchEvent.tracker.addDefaultParametersForStoreEvent(builder)
    builder.putParameter(
        "textSearched",
        searchEvent.textSearched
    )
    builder.putParameter(
        "totalResult",
        searchEvent.totalResult
    )
    builder.putParameter(
        "totalResultOutOfStock",
        searchEvent.totalResultOutOfStock
    )
    // Reads the screen title at invoke time, so it names whatever screen the dispatcher holds when
    // the event is built.
    builder.putParameter(
        "previousScreen",
        searchEvent.tracker.screenEventsDispatcher.getScreenTitle()
    )
  }
}
