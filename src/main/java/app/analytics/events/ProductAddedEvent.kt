/*
 * Holds the details of a product being added and, when invoked, registers a "product_added" event
 * on the tracker's context plus AppsflyerPlatform.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform
import com.velrevo.presentation.models.ProductModel

class ProductAddedEvent(
    val tracker: ProductEventsTracker,
    val productId: Int,
    val quantity: Int,
    val position: Int,
    val shelfId: Long?,
    val product: ProductModel,
    val source: String,
    val departmentId: Long?,
    val sourceName: String,
) : Function1<EventRegistry, Unit> {
    override fun invoke(it: EventRegistry) {
        // Every field reaches the event only through ProductClickParams, which is given this whole
        // object.
        it.addPlatformEvents(
            tracker.context + AppsflyerPlatform,
            "product_added",
            ProductClickParams(this)
        )
    }
}
