/*
 * Hands each event's name, parameters and numeric value to the injected function, reporting it as
 * the Leanplum platform; a missing value is passed as 0.0.
 */
package app.events4

import analytics.EventTracker
import analytics.PlatformEvent
import analytics.platform.EventContext
import analytics.platform.LeanplumPlatform

/**
 * Forwards events to the given [trackEvent] function.
 */
class CustomEventTracker(
    private val trackEvent: (String, Map<String, Any?>, Double) -> Unit
) : EventTracker {

    override val platform: EventContext = LeanplumPlatform

    override fun track(event: PlatformEvent) {
        trackEvent(event.name, event.parameters, event.value?.toDouble() ?: 0.0)
    }
}
