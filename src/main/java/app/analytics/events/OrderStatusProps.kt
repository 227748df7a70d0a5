/*
 * Parameter block that holds its own values instead of reading them from an event: when invoked it
 * writes the three nullable values under fixed keys, then adds the tracker's generic defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Adds product id, status and screen as given (null included), then the tracker's defaults.
 */
class OrderStatusProps(
    val tracker: OrderEventTracker,
    val productId: String?,
    val status: String?,
    val screen: String?
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params.putParameter("productId", productId)
        params.putParameter("status", status)
        params.putParameter("screen", screen)
        tracker.addDefaultParameters(params)
    }
}
