/*
 * Registers a "confirm_order_viewed" event on the tracker's context when invoked, filled only with
 * the tracker's store-event default parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class ConfirmOrderViewedEvent(val tracker: PaymentEventTracker) :
    Function1<EventRegistry, Unit> {
    override fun invoke(it: EventRegistry) {
        it.addPlatformEvents(
            tracker.context,
            "confirm_order_viewed"
        ) { _ -> val parameters = this
            tracker.addDefaultParametersForStoreEvent(parameters)
        }
    }
}
