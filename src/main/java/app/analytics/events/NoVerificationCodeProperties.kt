/*
 * Builds the parameters for no_verification_code. It adds only the outer auth tracker's defaults
 * and ignores the context.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class NoVerificationCodeProperties(val inner: NoVerificationCodeTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        inner.outer.addDefaultParameters(params)
    }
}
