/*
 * Fills parameters for the event built by DifferentProblemBuilder with its orderId and status,
 * then adds the owning tracker's default parameters through parent.parent.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class OrderStatusPropertiesBuilder(val parent: DifferentProblemBuilder): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        _builder_.putParameter("orderId", parent.orderId)
        _builder_.putParameter("status", parent.status)
        parent.parent.addDefaultParameters(_builder_)
    }
}
