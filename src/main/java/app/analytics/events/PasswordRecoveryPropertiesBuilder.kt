/*
 * Gives password_recovery no event-specific keys; it only appends the auth tracker's default
 * parameters, reached through the event builder's parent.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class PasswordRecoveryPropertiesBuilder(val parent: PasswordRecoveryEventBuilder): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {
        parent.parent.addDefaultParameters(_builder_)
    }
}
