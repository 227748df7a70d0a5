package app.analytics.events

import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

/**
 * Tracks order ratings; the base wrapper supplies context and logging.
 */
class RatingTracker(
    logger: EventSink,
    defaultEventProperties: UserProperties
) : AnalyticsMenuWrapper(logger, defaultEventProperties) {

    /** Records that an order was rated, whether the rating was skipped, and its comment. */
    fun trackOrderRated(orderId: String, skipped: Boolean, comments: String?) {
        logEvent {
            it.addPlatformEvents(context, "order_rated") {
                putParameter("orderId", orderId)
                putParameter("skipped", skipped)
                putParameter("comments", comments.orEmpty())
                addDefaultParameters(this)
            }
        }
    }
}
