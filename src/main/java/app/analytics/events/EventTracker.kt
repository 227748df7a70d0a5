package app.analytics.events

import analytics.EventSink
import analytics.UserProperties
import analytics.platform.AppsflyerPlatform
import analytics.base.AnalyticsMenuWrapper

/**
 * The app rating prompt's events: app_rated (rated 1 when the user goes to rate, 0 when the prompt
 * is dismissed) and app_rated_module_viewed.
 */
class EventTracker(logger: EventSink, defaultEventProperties: UserProperties): AnalyticsMenuWrapper(logger = logger, defaultEventProperties = defaultEventProperties) {
    fun trackAppRatedModuleViewed() = logEvent(AppRatedModuleViewedTracker(this))

    fun trackAppRatingDismissed() = logEvent(AppRatedEventBuilder(this))

    fun trackAppRated() = logEvent { registry ->
        registry.addPlatformEvents(context + AppsflyerPlatform, "app_rated", { _ ->
            putParameter("rated", 1)
            addDefaultParameters(this)
        })
    }
}
