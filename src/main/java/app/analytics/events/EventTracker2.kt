package app.analytics.events

import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

/**
 * Sends the parameterless events of TrackerEvents, with the default parameters.
 */
class EventTracker2(logger: EventSink, defaultEventProperties: UserProperties) : AnalyticsMenuWrapper(logger, defaultEventProperties) {

    fun trackEvent(event: TrackerEvents) {
        logEvent { registry ->
            registry.addPlatformEvents(context, event.name) { addDefaultParameters(this) }
        }
    }
}
