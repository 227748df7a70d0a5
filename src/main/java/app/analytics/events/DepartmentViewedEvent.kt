/*
 * Registers department_viewed for the department's id, name and flags on the tracker's context
 * platforms plus AppsflyerPlatform, with PriteNoEventLambda built on this event supplying
 * parameters.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class DepartmentViewedEvent(
    val tracker: ProductEventsTracker,
    val departmentId: Int,
    val departmentItem: Boolean,
    val departmentName: String,
    val fromSponsoredBanner: Boolean
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(
            tracker.context + AppsflyerPlatform,
            "department_viewed",
            PriteNoEventLambda(this)
        )
}
