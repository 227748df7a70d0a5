/*
 * Fills the parameters of the delivery-times-shown event: the screen the dispatcher reports, the
 * schedule and the ticket as the shift date, then the tracker's store defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class AvailableShiftsEventLambda(
    val parent: DeliveryDatetimeShownEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter(
            "previousScreen",
            parent.tracker.trackScreenEventsDispatcher.getScreenName()
        )
        // joinToString(",") flattens the schedule into one value, so a schedule of [3, 5, 8] is
        // sent as "3,5,8".
        builder.putParameter("availableShifts", parent.schedule.joinToString(","))
        builder.putParameter("shiftsDate", parent.ticket)
        parent.tracker.addDefaultParametersForStoreEvent(builder)
    }
}
