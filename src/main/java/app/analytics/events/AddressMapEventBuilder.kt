/*
 * Registers "address_map_viewed" on every platform in the owner's list. The owner works out both
 * the address type and the default parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class AddressMapEventBuilder(
    private val owner: AddressTrackingLogger,
    private val mapShown: Boolean,
    private val fromCheckout: Boolean,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val platformEvents = this.owner.platforms
        val owner = this.owner
        registry.addPlatformEvents(platformEvents, "address_map_viewed") { eventType -> val eventParameters = this
            eventParameters.putParameter("addressType", owner.addressType(mapShown))
            // fromCheckout is passed to the owner, which decides how it shapes the default
            // parameters added here.
            owner.switchDefaultParameters(eventParameters, fromCheckout)
        }
    }
}
