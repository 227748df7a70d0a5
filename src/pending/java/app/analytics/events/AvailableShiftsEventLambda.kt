package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Describes the delivery shifts shown, along with the screen the user came from.
 */
class AvailableShiftsEventLambda(
    val parent: DeliveryDatetimeShownEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter(
            "previousScreen",
            parent.owner.trackScreenEventsDispatcher.getScreenName()
        )
        // The list is joined with commas, for example [3, 5] becomes "3,5". An empty list gives
        // "".
        builder.putParameter("availableShifts", parent.availableShifts.joinToString(","))
        builder.putParameter("shiftsDate", parent.shiftsDate)
        // Added last, so a store default with the same key replaces the values above.
        parent.owner.addDefaultParametersForStoreEvent(builder)
    }
}
