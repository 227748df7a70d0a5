/*
 * Registers app_rated on the tracker's context platforms plus Appsflyer, with
 * AppRatedPropertiesBuilder filling the parameters through this builder's parent tracker.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform
import kotlin.jvm.internal.Lambda

class AppRatedEventBuilder(val parent: EventTracker): Lambda<Unit>(1), Function1<EventRegistry, Unit> {
    override fun invoke(_registry_: EventRegistry) {
        _registry_.addPlatformEvents(parent.context + AppsflyerPlatform, "app_rated", AppRatedPropertiesBuilder(this))
    }
}
