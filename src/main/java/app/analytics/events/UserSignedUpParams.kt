/*
 * Parameter block that hands the builder to AuthTracker.addDefaultParameters; it adds nothing of
 * its own and ignores the context.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * The sign-up event's parameters: the tracker's default parameters only.
 */
class UserSignedUpParams(val tracker: AuthTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        tracker.addDefaultParameters(builder)
    }
}
