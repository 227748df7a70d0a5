/*
 * Registers department_menu_viewed on the product tracker's platforms plus AppsflyerPlatform.
 * OwnerRefreshLambda fills the parameters from this object.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class DepartmentMenuViewedLambda(val parent: ProductEventsTracker) :
    (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            parent.context + AppsflyerPlatform,
            "department_menu_viewed",
            OwnerRefreshLambda(this)
        )
    }
}
