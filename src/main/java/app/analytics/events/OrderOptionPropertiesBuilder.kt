/*
 * Fills a payment-method-change event's parameters. paymentMethod is written under orderId, screen
 * under status and source under option, and the parent's defaults are added after them.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OrderOptionPropertiesBuilder(val inner: ChangePaymentMethodEventBuilder) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params["orderId"] = inner.paymentMethod
        params["status"] = inner.screen
        params["option"] = inner.source
        inner.parent.addDefaultParameters(params)
    }
}
