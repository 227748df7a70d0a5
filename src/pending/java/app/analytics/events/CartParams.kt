/*
 * Builds parameters for a refund-request event from the event owner's default parameters alone;
 * nothing specific to the refund is written.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class CartParams(
    private val owner: RefundRequestSentEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        with(owner) { owner.owner.addDefaultParameters(builder) }
    }
}
