package app.analytics.events

import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

/**
 * Context owner for the init event, which the splash screen sends through trackInit.
 */
class BaseScreenEventTracker(
    logger: EventSink,
    defaultEventProperties: UserProperties,
) : AnalyticsMenuWrapper(logger, defaultEventProperties) {

    fun trackInit(firstInit: Boolean, deeplink: Boolean) {
        logEvent(InitEventLambda(this, firstInit, deeplink))
    }
}
