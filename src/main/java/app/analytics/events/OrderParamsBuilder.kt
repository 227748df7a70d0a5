/*
 * Fills order-completion parameters from an OrderCompletedEvent, writing each key from the event
 * field named on that line, then appending store-event defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class OrderParamsBuilder(
    val event: OrderCompletedEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    /**
     * The event context is not read; every value comes from the event object.
     */
    override fun invoke(params: EventParametersBuilder, eventContext: EventContext) {
        params.putParameter("orderId", event.itemCount)
        params.putParameter("size", event.totalItems)
        params.putParameter("items", event.outOfStockCount)
        params.putParameter("ticket", event.totalPrice)
        params.putParameter("freeDelivery", event.itemQuantity)
        params.putParameter("paymentMethod", event.paymentMethod)
        // Store-event defaults go in after the six order values.
        event.tracker.addDefaultParametersForStoreEvent(params)
    }
}
