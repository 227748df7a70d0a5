/*
 * Registers a "prizes_viewed" event on the logger's context plus AppsflyerPlatform, carrying the
 * prize id and the logger's store-event defaults.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class PrizesViewedEvent(val logger: ReceivedByEventLogger, val prizeId: Long) :
    Function1<EventRegistry, Unit> {
    override fun invoke(it: EventRegistry) {
        it.addPlatformEvents(
            logger.context + AppsflyerPlatform,
            "prizes_viewed"
        ) { _ -> val parameters = this
            // The prize id goes under the key orderId, as a decimal string.
            parameters.putParameter("orderId", prizeId.toString())
            logger.addDefaultParametersForStoreEvent(parameters)
        }
    }
}
