/*
 * Registers the edit_personal_data_name event on the credit card tracker's platforms.
 * EditPersonalDataNameLambda gets this object so it can reach the tracker.
 */
package app.analytics.events

import analytics.EventRegistry

class EditPersonalDataEventLambda(val parent: CreditCardTracker) :
    (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            parent.context,
            "edit_personal_data_name",
            EditPersonalDataNameLambda(this)
        )
    }
}
