package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Adds the shift fields, then the store defaults, which overwrite any key they share with them.
 */
class ShiftEventLambda(val parent: DeliveryDatetimeSelectedEvent) :
    (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter("shiftId", parent.selectedDay)
        builder.putParameter("shiftPosition", parent.selectedHour)
        builder.putParameter("shiftsDate", parent.timeSlot)
        parent.owner.addDefaultParametersForStoreEvent(builder)
    }

}
