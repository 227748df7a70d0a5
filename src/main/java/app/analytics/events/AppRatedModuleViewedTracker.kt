/*
 * Registers app_rated_module_viewed on the outer tracker's platforms, and
 * AppRatedModuleViewedProperties fills its parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class AppRatedModuleViewedTracker(val outer: EventTracker) : (EventRegistry) -> Unit {

    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(outer.platforms, "app_rated_module_viewed", AppRatedModuleViewedProperties(this))
    }
}
