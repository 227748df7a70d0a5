/*
 * Fills app_rated parameters for the dismissed-prompt path, then appends the tracker's default
 * parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class AppRatedPropertiesBuilder(val parent: AppRatedEventBuilder): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        // 0 marks a dismissal; EventTracker.trackAppRated builds the same event inline with rated
        // set to 1.
        _builder_.putParameter("rated", 0)
        parent.parent.addDefaultParameters(_builder_)
    }
}
