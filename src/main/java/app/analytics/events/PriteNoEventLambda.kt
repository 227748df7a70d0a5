/*
 * Fills the department-viewed event from its DepartmentViewedEvent: the department id and name,
 * two flags, the dispatcher's current screen, then the store defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class PriteNoEventLambda(val parent: DepartmentViewedEvent) :
    (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter("departmentId", parent.departmentId)
        // Flags are sent as integers. departmentItem true sends deeplink 1 and false sends 0;
        // fromSponsoredBanner maps to priteNo the same way.
        builder.putParameter("deeplink", if (parent.departmentItem) 1 else 0)
        builder.putParameter("department", parent.departmentName)
        builder.putParameter("priteNo", if (parent.fromSponsoredBanner) 1 else 0)
        builder.putParameter(
            "previousScreen",
            parent.tracker.screenEventsDispatcher.getScreenName()
        )
        parent.tracker.addDefaultParametersForStoreEvent(builder)
    }
}
