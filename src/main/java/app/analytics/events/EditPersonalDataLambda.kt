/*
 * Registers the "edit_personal_data" event on the CreditCardTracker's platforms, with a parameter
 * lambda built from this instance.
 */
package app.analytics.events

import analytics.EventRegistry

class EditPersonalDataLambda(val owner: CreditCardTracker) : Function1<EventRegistry, Unit> {
    override fun invoke(receiver: EventRegistry) {
        receiver.addPlatformEvents(owner.events, "edit_personal_data", EditPersonalDataParamsLambda(this))
    }
}
