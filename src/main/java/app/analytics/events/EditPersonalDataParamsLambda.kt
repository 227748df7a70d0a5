/*
 * Parameter block for an event builder: when invoked it ignores the platform context and adds only
 * the defaults of the tracker reached through parent.owner.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Parameters of "edit_personal_data": only the tracker's defaults, reached through the event.
 */
class EditPersonalDataParamsLambda(
    val parent: EditPersonalDataLambda,
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        parent.owner.addDefaultParameters(builder)
    }
}
