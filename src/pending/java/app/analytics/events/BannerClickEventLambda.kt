/*
 * Fills the banner click event from a BannerTracker and the ProductModel it holds. Flags are sent
 * as 1 or 0, and a missing position is sent as 0.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import com.velrevo.presentation.models.ProductModel
import analytics.platform.EventContext

class BannerClickEventLambda(val parent: BannerTracker) :
    (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        // This local copy of the property is read for every value below.
        val parent: BannerTracker = this.parent
        // The store defaults go in before any of the event's own values.
        parent.tracker.addDefaultParametersForStoreEvent(builder)
        builder.putParameter("bannerId", parent.bannerId)
        // deeplink true sends 1 and false sends 0.
        builder.putParameter("deeplink", if (parent.deeplink) 1 else 0)
        builder.putParameter("previousScreen", parent.tracker.screenEventsDispatcher.getScreenName())
        builder.putParameter("storyId", parent.storyId)
        builder.putParameter("textSearched", parent.textSearched)
        // A null position is sent as 0 rather than left out.
        builder.putParameter("position", parent.position?:0)
        val product: ProductModel = parent.product
        // departmentId, shelfId and sponsored are sent as the model holds them, with no toInt
        // conversion and no 0 default. Only specialPrice falls back to 0.
        builder.putParameter("departmentId", product.departmentId)
        builder.putParameter("shelfId", product.shelfId)
        builder.putParameter("sponsored", product.sponsored)
        builder.putParameter("price", product.price)
        builder.putParameter("specialPrice", product.specialPrice?:0)
        builder.putParameter("storeProductId", product.id.toInt())
        builder.putParameter("name", parent.name)
    }

}
