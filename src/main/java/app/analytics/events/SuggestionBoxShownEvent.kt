/*
 * Registers suggestion_box_shown on the tracker's platforms with the searched text, result count
 * and store defaults. The tracker is an EventTracker2, whose context comes from
 * AnalyticsMenuWrapper.
 */
package app.analytics.events

import analytics.EventRegistry

class SuggestionBoxShownEvent(
        val tracker: EventTracker2,
        val productId: String,
        val title: String,
        val totalResult: Int
) : (EventRegistry) -> Unit {

    override fun invoke(events: EventRegistry) {
        events.addPlatformEvents(tracker.context, "suggestion_box_shown") {
            putParameter("screen", productId)
            putParameter("textSearched", title)
            putParameter("totalResult", totalResult)
            tracker.addDefaultParametersForStoreEvent(this)
        }
    }
}
