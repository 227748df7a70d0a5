/*
 * Fans analytics out to registered senders: send and trackProperties look up each sender's
 * platform in the incoming map and forward only that entry, skipping senders with none. Senders
 * must be added through addEventPlatform or addUserPropertyPlatform before data arrives, and they
 * receive it in the order they were added. showMessage records screen changes in the shared
 * ScreenState, which title and subtitle read back.
 */
package analytics.platform

import analytics.EventBatch
import analytics.EventSink
import analytics.EventTracker
import app.ui.contract.ViewContract
import app.userproperties.AnalyticsProvider
import app.userproperties.PropertyTracker as AnalyticsPropertyLogger
import app.userproperties.UserProperty as AnalyticsPropertyMap

/**
 * Dispatcher to send events and/or user properties. Iterates through the
 * list of senders and passes each sender the data for its platform, if any.
 */
class EventDispatcher(
    private val eventsPlatforms: MutableList<EventTracker> = arrayListOf(),
    private val userPropertyPlatforms: MutableList<AnalyticsProvider> = arrayListOf(),
    private val screenNameProvider: ScreenState
) : EventSink, ViewContract, AnalyticsPropertyLogger, PlatformDispatcher {

    // ViewContract

    override fun showMessage(screen: String, isPopUp: Boolean) {
        with(screenNameProvider) {
            // Showing B after A gives previous A, current B; showing B again changes nothing
            // unless isPopUp, which sets both to B.
            if (screen != currentScreen || isPopUp) {
                previousScreen = currentScreen
                currentScreen = screen
            }
        }
    }

    /**
     * Previous screen name, empty until a second screen is shown.
     */
    override val title: String
        get() = screenNameProvider.previousScreen

    override val subtitle: String
        get() = screenNameProvider.currentScreen

    // AnalyticsPropertyLogger

    override fun trackProperties(analyticsProperties: AnalyticsPropertyMap) {
        userPropertyPlatforms.forEach { sender ->
            analyticsProperties.propertiesTable[sender.platform]?.let { sender.onPropertiesUpdated(it) }
        }
    }

    // EventSink

    override fun send(event: EventBatch) {
        eventsPlatforms.forEach { sender ->
            event.events[sender.platform]?.let { sender.track(it) }
        }
    }

    // PlatformDispatcher

    override fun addUserPropertyPlatform(platform: AnalyticsProvider) {
        userPropertyPlatforms.add(platform)
    }

    override fun addEventPlatform(platform: EventTracker) {
        eventsPlatforms.add(platform)
    }
}
