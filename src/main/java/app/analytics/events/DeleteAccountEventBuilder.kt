/*
 * Adds a "delete_account" event for every platform in the owner's list. It carries only the
 * owner's default parameters, and logging the registry is left to the caller.
 */
package app.analytics.events

import analytics.EventRegistry

class DeleteAccountEventBuilder(
    private val owner: CreditCardTracker,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val platformEvents = this.owner.platforms
        val owner = this.owner
        registry.addPlatformEvents(platformEvents, "delete_account") { eventType -> val eventParameters = this
            owner.addDefaultParameters(eventParameters)
        }
    }
}
