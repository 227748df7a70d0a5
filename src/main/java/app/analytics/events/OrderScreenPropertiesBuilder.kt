/*
 * Fills a support-click event's parameters. channel goes under orderId, orderId under screen and
 * sectionId under orderStatus, and the parent's default parameters are added last.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OrderScreenPropertiesBuilder(val inner: SupportClickedEventBuilder) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params["orderId"] = inner.channel
        params["screen"] = inner.orderId
        params["orderStatus"] = inner.sectionId
        inner.parent.addDefaultParameters(params)
    }
}
