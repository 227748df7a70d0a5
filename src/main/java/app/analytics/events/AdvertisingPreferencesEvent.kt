/*
 * Registers an "advertising_preferences" event on the tracker's platform context when invoked with
 * a registry, carrying only the tracker's default parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class AdvertisingPreferencesEvent(val tracker: CreditCardTracker) :
    Function1<EventRegistry, Unit> {
    override fun invoke(it: EventRegistry) {
        it.addPlatformEvents(
            tracker.context,
            "advertising_preferences"
        ) { _ -> val parameters = this
            tracker.addDefaultParameters(parameters)
        }
    }
}
