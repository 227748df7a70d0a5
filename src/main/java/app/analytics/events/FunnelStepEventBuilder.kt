/*
 * Supplies the parameter block for a funnel-step event. It sets "funnelStep" and then adds one of
 * the tracker's default sets, and it ignores the context argument.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class FunnelStepEventBuilder(
    private val outer: AuthTracker,
    private val isSecondary: Boolean,
    private val step: String,
) : Function2<EventParametersBuilder, EventContext, Unit> {
    override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
        parameters.putParameter("funnelStep", step)
        // When isSecondary is true the store-event defaults are added, and when it is false the
        // general ones are added; the two sets are never added together.
        if (isSecondary) {
            outer.addDefaultParametersForStoreEvent(parameters)
        } else {
            outer.addDefaultParameters(parameters)
        }
    }
}
