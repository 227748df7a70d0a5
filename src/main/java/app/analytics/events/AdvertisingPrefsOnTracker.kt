/*
 * Registers advertising_preferences_on on the outer tracker's platforms, and
 * AdvertisingPrefsOnProperties supplies its parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class AdvertisingPrefsOnTracker(val outer: CreditCardTracker) : (EventRegistry) -> Unit {

    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(outer.platforms, "advertising_preferences_on", AdvertisingPrefsOnProperties(this))
    }
}
