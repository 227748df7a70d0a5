/*
 * Registers delete_account_confirmed on the tracker's platforms and leaves its parameters to a
 * ProfileDeletionEventBuilder that is given this event object.
 */
package app.analytics.events

import analytics.EventRegistry

class DeleteAccountConfirmedEvent(val tracker: CreditCardTracker) : (EventRegistry) -> Unit {

    override fun invoke(events: EventRegistry) {
        events.addPlatformEvents(tracker.context, "delete_account_confirmed", ProfileDeletionEventBuilder(this))
    }
}
