/*
 * Registers "next_available_delivery_slot_alert" with the id and label of the selected delivery
 * window plus the owner's store-event defaults.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class DeliverySlotAlertEventBuilder(
    val owner: ProductEventsTracker,
    val slotId: String,
    val slotLabel: String,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val platformEvents = this.owner.platforms
        val context = AppsflyerPlatform
        val owner = this.owner
        // Adding AppsflyerPlatform sends this event there as well as to the owner's own platforms.
        registry.addPlatformEvents(platformEvents + context, "next_available_delivery_slot_alert") { eventType -> val eventParameters = this
            eventParameters.putParameter("selectedDeliveryWindowId", slotId)
            eventParameters.putParameter("selectedDeliveryWindowLabel", slotLabel)
            owner.addDefaultParametersForStoreEvent(eventParameters)
        }
    }
}
