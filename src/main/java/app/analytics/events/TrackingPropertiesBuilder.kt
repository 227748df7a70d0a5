/*
 * Adds no event-specific keys for CreditCardInstallmentsBuilder's event; it only appends the
 * owning tracker's store-event default parameters to the builder.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class TrackingPropertiesBuilder(val parent: CreditCardInstallmentsBuilder): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {
        parent.parent.addDefaultParametersForStoreEvent(_builder_)
    }
}
