/*
 * Registers sort_by_selected on the parent product tracker's platforms and passes this tracker,
 * with its sortBy value, to SortedByProps.
 */
package app.analytics.events

import analytics.EventRegistry

class SortBySelectedTracker(
    val parent: ProductEventsTracker,
    val sortBy: String
) : (EventRegistry) -> Unit{
    override fun invoke(builder: EventRegistry) {
        with(builder) {
            addPlatformEvents(parent.platforms, "sort_by_selected", SortedByProps(this@SortBySelectedTracker))
        }
    }
}
