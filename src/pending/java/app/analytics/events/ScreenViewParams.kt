/*
 * Records products added from a past order: the product name goes under "screen", the quantity
 * under "size", the order count under "items", and the order timestamp, converted with toString,
 * under "orderId", followed by the owner's common parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class ScreenViewParams(
    private val owner: ProductsAddedFromPastOrderEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        with(builder) {
            builder.putParameter("screen", owner.productName)
            builder.putParameter("size", owner.quantity)
            builder.putParameter("items", owner.orderCount)
            builder.putParameter("orderId", owner.orderTimestamp.toString())
        }
        with(owner) { owner.owner.addCommonParameters(builder) }
    }
}
