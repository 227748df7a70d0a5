package app.analytics.events

import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

/**
 * Adds nothing to AnalyticsMenuWrapper; it exists as a separate tracker type.
 */
class EventTracker2(logger: EventSink, defaultEventProperties: UserProperties) : AnalyticsMenuWrapper(logger, defaultEventProperties)
