/*
 * Sets screen to the name that the outer tracker's screen events dispatcher returns when this
 * runs, then adds the outer tracker's default parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ScreenPropertiesBuilder(val inner: ScreenTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params["screen"] = inner.outer.screenEventsDispatcher.getScreenName()
        inner.outer.addDefaultParameters(params)
    }
}
