/*
 * Parameter filler for edit_personal_data_name. It adds only the credit card tracker's default
 * parameters, which it reaches through its parent event lambda.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class EditPersonalDataNameLambda(
    val parent: EditPersonalDataEventLambda,
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        parent.parent.addDefaultParameters(builder)
    }

}
