/*
 * Fills the store-opened event with the dispatcher's current screen, the store name and the open
 * flag, then adds the owner's store defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class StoreEventLambda(val parent: StoreOpenedEvent) :
    (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter(
            "previousScreen",
            parent.owner.screenEventsDispatcher.getScreenName()
        )
        builder.putParameter("storeName", parent.storeName)
        // isOpen is sent under deeplink as 1 when true and 0 when false.
        builder.putParameter("deeplink", if (parent.isOpen) 1 else 0)
        parent.owner.addDefaultParametersForStoreEvent(builder)
    }
}
