/*
 * Parameter block for the enclosing screen-view event. It adds nothing but the outer tracker's
 * store-event defaults and ignores the context argument.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ScreenViewParamsBuilder(
    private val owner: ScreenViewEventBuilder,
) : Function2<EventParametersBuilder, EventContext, Unit> {
    override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
        this.owner.outer.addDefaultParametersForStoreEvent(parameters)
    }
}
