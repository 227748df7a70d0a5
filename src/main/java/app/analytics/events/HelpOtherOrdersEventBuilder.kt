/*
 * Adds "help_other_orders" for each of the owner's platforms with only the order tracker's
 * defaults. The caller supplies the registry and sends it.
 */
package app.analytics.events

import analytics.EventRegistry

class HelpOtherOrdersEventBuilder(
    private val owner: OrderEventTracker,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val platformEvents = this.owner.platforms
        val owner = this.owner
        registry.addPlatformEvents(platformEvents, "help_other_orders") { eventType -> val eventParameters = this
            owner.addDefaultParameters(eventParameters)
        }
    }
}
