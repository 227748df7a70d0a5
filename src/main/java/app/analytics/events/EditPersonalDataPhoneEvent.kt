/*
 * Registers edit_personal_data_phone on the tracker's context platforms with nothing beyond
 * default parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class EditPersonalDataPhoneEvent(
    val tracker: CreditCardTracker
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(
            tracker.context,
            "edit_personal_data_phone",
            { eventContext -> val params = this
                // The builder ignores its event context and adds only the tracker's default
                // parameters.
                tracker.addDefaultParameters(params)
            }
        )
}
