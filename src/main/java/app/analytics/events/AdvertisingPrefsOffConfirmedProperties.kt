/*
 * A parameter builder that only delegates to the outer tracker's defaults, so every platform
 * context gets the same parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Parameters of "advertising_preferences_off_confirmed": only the tracker's defaults.
 */
class AdvertisingPrefsOffConfirmedProperties(val inner: AdvertisingPrefsOffConfirmedTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        inner.outer.addDefaultParameters(params)
    }
}
