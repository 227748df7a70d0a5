/*
 * Registers a "payment_method_changed" event on the session's context when invoked, with
 * parameters filled by PaymentMethodParams, which receives this event object.
 */
package app.analytics.events

import analytics.EventRegistry

class PaymentMethodChangedEvent(
    val session: PaymentEventTracker,
    val method: String,
    val location: String
) : Function1<EventRegistry, Unit> {
    override fun invoke(it: EventRegistry) {
        it.addPlatformEvents(
            session.context,
            "payment_method_changed",
            PaymentMethodParams(this)
        )
    }
}
