package app.analytics.events

import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

/**
 * Adds no behaviour of its own; the base wrapper supplies context and logging.
 */
class RatingTracker(
    logger: EventSink,
    defaultEventProperties: UserProperties
) : AnalyticsMenuWrapper(logger, defaultEventProperties)
