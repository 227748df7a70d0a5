/*
 * Registers password_recovery on the auth tracker's context platforms;
 * PasswordRecoveryPropertiesBuilder then adds only the default parameters.
 */
package app.analytics.events

import analytics.EventRegistry
import kotlin.jvm.internal.Lambda

class PasswordRecoveryEventBuilder(val parent: AuthTracker): Lambda<Unit>(1), Function1<EventRegistry, Unit> {
    override fun invoke(_registry_: EventRegistry) {
        _registry_.addPlatformEvents(parent.context, "password_recovery", PasswordRecoveryPropertiesBuilder(this))
    }
}
