/*
 * Builds parameters for a payment-method-viewed event by having the event's owner add its common
 * parameters, with no event-specific values.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class CouponRemovedParams(
    private val owner: PaymentMethodViewedEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        with(owner) { owner.owner.addCommonParameters(builder) }
    }
}
