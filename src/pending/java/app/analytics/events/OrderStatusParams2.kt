/*
 * Fills parameters for a canceled-order option event: the event's orderId, status and reason are
 * written (the reason under "option"), followed by the owner's default parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class OrderStatusParams2(
    private val owner: CanceledOrderOptionEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        with(builder) {
            builder.putParameter("orderId", owner.orderId)
            builder.putParameter("status", owner.status)
            builder.putParameter("option", owner.reason)
        }
        with(owner) { owner.owner.addDefaultParameters(builder) }
    }
}
