/*
 * Supplies parameters for the wrapped screen dispatcher's event. It adds only the outer tracker's
 * store-event defaults and ignores the context.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ScreenDispatchPropertiesBuilder(val inner: ScreenDispatcher) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        inner.outer.addDefaultParametersForStoreEvent(params)
    }
}
