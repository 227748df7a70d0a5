/*
 * Reports each event to Google Analytics as an event hit whose category is always "Action" and
 * whose action is the event name; the event's parameters and value are not sent.
 */
package app.events4

import analytics.EventTracker
import analytics.PlatformEvent
import analytics.platform.EventContext
import analytics.platform.GoogleAnalyticsPlatform
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

/** Logs events to Google Analytics via [Tracker]. */
class GoogleAnalyticsEventTracker(
    private val tracker: Tracker
) : EventTracker {

    override val platform: EventContext = GoogleAnalyticsPlatform

    override fun track(event: PlatformEvent) {
        val params = HitBuilders.EventBuilder()
        params.set("&ec", "Action")
        params.set("&ea", event.name)
        tracker.send(params.build())
    }
}
