package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Builds funnel-step parameters; isSecondary picks which set of defaults is added.
 */
class FunnelStepEventBuilder(
    private val owner: OrderStatusSource,
) : Function2<EventParametersBuilder, EventContext, Unit> {
    override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
        parameters.putParameter("funnelStep", owner.step)
        // Secondary steps take the store-event defaults; all other steps take the plain defaults.
        if (owner.isSecondary) {
            owner.outer.addDefaultParametersForStoreEvent(parameters)
        } else {
            owner.outer.addDefaultParameters(parameters)
        }
    }
}
