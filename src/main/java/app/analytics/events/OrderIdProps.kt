/*
 * Parameter block that reads one value from its ProductChangeModifiedTracker, then adds the
 * store-event defaults from that tracker's own parent; the context argument is not used.
 */
package app.analytics.events

import analytics.platform.EventContext
import analytics.EventParametersBuilder

/** Parameters of "product_change_modified": the edited order's id and the store defaults. */
class OrderIdProps(val parent: ProductChangeModifiedTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter("orderId", parent.productId)
        parent.parent.addDefaultParametersForStoreEvent(builder)
    }
}
