/*
 * Writes the savings amount and the event's source into the builder, the source under "screen",
 * then has the event's owner append its common parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class SavingsParams(
    private val owner: SavingModalViewedEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        with(builder) {
            builder.putParameter("savings", owner.amount)
            builder.putParameter("screen", owner.source)
        }
        with(owner) { owner.owner.addCommonParameters(builder) }
    }
}
