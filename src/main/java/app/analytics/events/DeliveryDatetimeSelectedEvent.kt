/*
 * When invoked with a registry, registers delivery_datetime_selected on the tracker's context
 * platforms, using ShiftEventLambda built on this event as the parameter builder.
 */
package app.analytics.events

import analytics.EventRegistry

class DeliveryDatetimeSelectedEvent(
    val tracker: PaymentEventTracker,
    val day: Int,
    val hour: Int,
    val ticket: String
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(
            tracker.context,
            "delivery_datetime_selected",
            ShiftEventLambda(this)
        )
}
