package app.analytics.events

import analytics.EventRegistry

internal class DeliveryDatetimeShownEvent(
    val tracker: PaymentEventTracker,
    val schedule: List<String>,
    val ticket: String
) : (EventRegistry) -> Unit {
    /**
     * Registers delivery_datetime_view_shown on the tracker's context platforms;
     * AvailableShiftsEventLambda receives this event, including its schedule list and ticket, as
     * the parameter builder.
     */
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(
            tracker.context,
            "delivery_datetime_view_shown",
            AvailableShiftsEventLambda(this)
        )
}
