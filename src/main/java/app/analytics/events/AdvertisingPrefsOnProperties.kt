/*
 * Builds the parameters for advertising_preferences_on. It adds only the outer tracker's default
 * parameters and never reads the context.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class AdvertisingPrefsOnProperties(val inner: AdvertisingPrefsOnTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        inner.outer.addDefaultParameters(params)
    }
}
