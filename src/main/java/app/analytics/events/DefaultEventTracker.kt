package app.analytics.events

import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

/**
 * The plain tracker of the analytics module (analytics.SessionFactory builds it from the EventSink
 * and UserProperties bound there): the Firebase, Leanplum and Google Analytics platforms and the
 * default parameters of AnalyticsMenuWrapper, with no events of its own. The country and city
 * selection events (CountrySelectedEvent2, CitySelectedEvent) are logged through it.
 */
class DefaultEventTracker(logger: EventSink, defaultEventProperties: UserProperties) :
    AnalyticsMenuWrapper(logger, defaultEventProperties) {

    /** Logs "country_selected" with the chosen country as its option. */
    fun trackCountrySelected(countryName: String) = logEvent(CountrySelectedEvent2(this, countryName))
}
