/*
 * Records one product search as two events: "products_searched" on the tracker's context with
 * parameters from SearchResultsParams, and "fb_mobile_search" sent only to FacebookPlatform with
 * SearchEventParams.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.FacebookPlatform

class ProductsSearchedEvent(
    val tracker: ProductEventsTracker,
    val textSearched: String,
    val totalResult: Int,
    val totalResultOutOfStock: Int,
    val success: Int
) : Function1<EventRegistry, Unit> {
    override fun invoke(it: EventRegistry) {
        it.addPlatformEvents(
            tracker.context,
            "products_searched",
            SearchResultsParams(this)
        )
        it.addPlatformEvent(
            FacebookPlatform,
            "fb_mobile_search",
            SearchEventParams(this)
        )
    }
}
