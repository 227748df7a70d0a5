/*
 * Parameter block that reads the source from its UserDetailsViewedLambda, then adds the store
 * defaults of that event's parent tracker; the context argument is not used.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/** Parameters of "user_details_viewed": the source kept on the event, then the store defaults. */
class UserDetailsSourceLambda(val event: UserDetailsViewedLambda) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params.putParameter("source", event.source)
        event.parent.addDefaultParametersForStoreEvent(params)
    }
}
