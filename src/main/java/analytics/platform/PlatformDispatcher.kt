/*
 * Registers event and user-property senders with a dispatcher such as EventDispatcher.
 */
package analytics.platform

import analytics.EventTracker
import app.userproperties.AnalyticsProvider

interface PlatformDispatcher {

    fun addUserPropertyPlatform(platform: AnalyticsProvider)

    fun addEventPlatform(platform: EventTracker)
}
