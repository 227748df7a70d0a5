/*
 * Registry callback for the suggested-product event: when invoked with an EventRegistry, it adds
 * one event on the tracker's platforms, fills it from the constructor values and ends with the
 * tracker's store defaults.
 */
package app.analytics.events

import analytics.EventRegistry

/**
 * Registers that a product suggested in the cart came into view, with its presentation, prices
 * and its index in the suggestions row.
 */
class SuggestedProductViewedEvent(
    val tracker: ProductEventsTracker,
    val presentation: String,
    val price: Double,
    val specialPrice: Double?,
    val productId: Long,
    val position: Int
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) {
        eventRegistry.addPlatformEvents(tracker.context, "suggested_product_viewed") {
            putParameter("productId", productId)
            putParameter("productName", presentation)
            putParameter("price", price)
            // A null special price is sent as 0.0, so the parameter is always numeric; a product
            // with no special price shows as 0.0.
            putParameter("specialPrice", specialPrice ?: 0.0)
            putParameter("position", position)
            tracker.addDefaultParametersForStoreEvent(this)
        }
    }
}
