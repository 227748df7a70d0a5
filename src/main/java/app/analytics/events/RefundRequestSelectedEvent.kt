/*
 * Registers a "refund_request_selected" event on the order tracker's context plus
 * AppsflyerPlatform when invoked, with only the tracker's default parameters.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class RefundRequestSelectedEvent(val tracker: OrderEventTracker) :
    Function1<EventRegistry, Unit> {
    override fun invoke(it: EventRegistry) {
        it.addPlatformEvents(
            tracker.context + AppsflyerPlatform,
            "refund_request_selected"
        ) { _ -> val parameters = this
            tracker.addDefaultParameters(parameters)
        }
    }
}
