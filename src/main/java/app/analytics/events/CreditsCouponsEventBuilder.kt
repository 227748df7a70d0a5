/*
 * Registers "credits_coupons_viewed" on each of the owner's platforms. It carries only the owner's
 * store-event defaults and fills the registry in place without logging it.
 */
package app.analytics.events

import analytics.EventRegistry

class CreditsCouponsEventBuilder(
    private val owner: PaymentEventTracker,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val platformEvents = this.owner.platforms
        val owner = this.owner
        registry.addPlatformEvents(platformEvents, "credits_coupons_viewed") { eventType -> val eventParameters = this
            owner.addDefaultParametersForStoreEvent(eventParameters)
        }
    }
}
