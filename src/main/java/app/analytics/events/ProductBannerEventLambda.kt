/*
 * Fills the sponsored product viewed event from the event and its ProductModel. Missing optional
 * values default to 0, and the store defaults are added last.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import com.velrevo.presentation.models.ProductModel
import analytics.platform.EventContext

class ProductBannerEventLambda(val parent: ProductViewedSponsoredEvent) :
    (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        // A null storeId is sent as 0 rather than left out.
        builder.putParameter("position", parent.storeId ?: 0)
        builder.putParameter("storeProductIdParent", parent.rank)
        val product: ProductModel = parent.product
        builder.putParameter("price", product.price)
        builder.putParameter("specialPrice", product.specialPrice?:0)
        // departmentId and shelfId are converted with toInt only when present, so a null stays
        // null. specialPrice and sponsored fall back to 0 instead.
        builder.putParameter("departmentId", product.departmentId?.toInt())
        builder.putParameter("shelfId", product.shelfId?.toInt())
        builder.putParameter("sponsored", product.sponsored?:0)
        // This local shadows the property with the same value. The code below reads channel and
        // tracker through it.
        val parent: ProductViewedSponsoredEvent = this.parent
        builder.putParameter("name", parent.channel)
        builder.putParameter("storeProductId", product.id.toInt())
        parent.tracker.addDefaultParametersForStoreEvent(builder)
    }
}
