/*
 * Registers product_viewed_sponsored on the tracker's context platforms plus AppsflyerPlatform,
 * with ProductBannerEventLambda built on this event supplying parameters.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform
import com.velrevo.presentation.models.ProductModel

class ProductViewedSponsoredEvent(
    val tracker: ProductEventsTracker,
    val storeId: Int?,
    val rank: Long,
    val product: ProductModel,
    val channel: String
) : (EventRegistry) -> Unit {
    /**
     * Unlike the expression-bodied invoke in similar event classes, this one uses a block body, so
     * it returns Unit.
     */
    override fun invoke(eventRegistry: EventRegistry) {
        eventRegistry.addPlatformEvents(
            tracker.context + AppsflyerPlatform,
            "product_viewed_sponsored",
            ProductBannerEventLambda(this)
        )
    }
}
