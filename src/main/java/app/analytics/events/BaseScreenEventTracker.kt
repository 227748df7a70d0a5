package app.analytics.events

import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

/**
 * Adds nothing to AnalyticsMenuWrapper. It serves as the context owner for the init event.
 */
class BaseScreenEventTracker(
    logger: EventSink,
    defaultEventProperties: UserProperties,
) : AnalyticsMenuWrapper(logger, defaultEventProperties)
