/*
 * Parameter block for the account-deletion confirmation. It adds only the defaults of the owning
 * event's tracker and ignores the context.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ProfileDeletionEventBuilder(
    private val owner: DeleteAccountConfirmedEvent,
) : Function2<EventParametersBuilder, EventContext, Unit> {
    override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
        this.owner.tracker.addDefaultParameters(parameters)
    }
}
