/*
 * Registers "recovery_send" on each of the auth tracker's platforms with only its default
 * parameters. It fills the caller's registry without logging it.
 */
package app.analytics.events

import analytics.EventRegistry

class RecoverySendEventBuilder(
    private val owner: AuthTracker,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val platformEvents = this.owner.platforms
        val owner = this.owner
        registry.addPlatformEvents(platformEvents, "recovery_send") { eventType -> val eventParameters = this
            owner.addDefaultParameters(eventParameters)
        }
    }
}
