/*
 * Fills the delivery-datetime-selected event: day as shiftId, hour as shiftPosition and ticket as
 * shiftsDate, then the tracker's store defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ShiftEventLambda(val parent: DeliveryDatetimeSelectedEvent) :
    (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter("shiftId", parent.day)
        builder.putParameter("shiftPosition", parent.hour)
        builder.putParameter("shiftsDate", parent.ticket)
        parent.tracker.addDefaultParametersForStoreEvent(builder)
    }

}
