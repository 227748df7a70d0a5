/*
 * Builds the parameters for app_rated_module_viewed. It adds only the outer tracker's default
 * parameters and leaves the context unread.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class AppRatedModuleViewedProperties(val inner: AppRatedModuleViewedTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        inner.outer.addDefaultParameters(params)
    }
}
