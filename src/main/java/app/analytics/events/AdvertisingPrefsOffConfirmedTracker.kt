/*
 * Registers advertising_preferences_off_confirmed on the outer tracker's platforms, with
 * properties built from this tracker.
 */
package app.analytics.events

import analytics.EventRegistry

class AdvertisingPrefsOffConfirmedTracker(val outer: CreditCardTracker) : (EventRegistry) -> Unit {

    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(outer.platforms, "advertising_preferences_off_confirmed", AdvertisingPrefsOffConfirmedProperties(this))
    }
}
