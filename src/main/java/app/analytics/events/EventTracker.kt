package app.analytics.events

import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

/**
 * Adds no members of its own; it is a concrete tracker over the base wrapper for events such as
 * app_rated.
 */
class EventTracker(logger: EventSink, defaultEventProperties: UserProperties): AnalyticsMenuWrapper(logger = logger, defaultEventProperties = defaultEventProperties) {
}
