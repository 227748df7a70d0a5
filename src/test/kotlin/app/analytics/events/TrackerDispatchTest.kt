/*
 * Drives three trackers through one EventDispatcher that fans events out to recording trackers for
 * four platforms, with a fixed SessionInfo feeding UserProperties. Each test reads what the
 * recorders captured: which platforms an event reaches, the screen taken from the dispatcher's
 * last showMessage, and which default parameters come from the session and which keep fixed
 * values.
 */
package app.analytics.events

import analytics.EventTracker
import analytics.PlatformEvent
import analytics.UserProperties
import analytics.platform.EventContext
import analytics.platform.EventDispatcher
import analytics.platform.FacebookPlatform
import analytics.platform.FirebasePlatform
import analytics.platform.GoogleAnalyticsPlatform
import analytics.platform.LeanplumPlatform
import analytics.platform.ScreenState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionInfo

@RunWith(RobolectricTestRunner::class)
class TrackerDispatchTest {

    private class RecordingTracker(override val platform: EventContext) : EventTracker {
        val tracked = mutableListOf<PlatformEvent>()
        override fun track(event: PlatformEvent) {
            tracked += event
        }
    }

    /**
     * Every field has a distinct value, so each default parameter can be traced back to the field
     * it came from.
     */
    private val session = object : SessionInfo {
        override val installationCountryCode = "CO"
        override val cityId = 4
        override val storeName = "Express"
        override val deliveryMode = "Pickup"
        override val isConfigFlagEnabled = true
        override val isLoggedIn = true
        override val deviceId = "dev-1"
        override val storeId = 12
        override val userId = 77
        override val warehouseId = 3
        override val zoneId = 9
    }

    private val platforms = listOf(FirebasePlatform, LeanplumPlatform, GoogleAnalyticsPlatform, FacebookPlatform)
        .map(::RecordingTracker)
    /**
     * Recorders are added in list order, so indices 0 to 3 are Firebase, Leanplum, Google
     * Analytics and Facebook. JUnit builds a new test instance per method, so each test starts
     * with empty recorders.
     */
    private val dispatcher = EventDispatcher(screenNameProvider = ScreenState()).also { d ->
        platforms.forEach(d::addEventPlatform)
    }

    @Test
    fun helpClickedGoesToTheTrackerPlatformsWithScreenAndDefaults() {
        dispatcher.showMessage("Home", false)
        // The screen parameter is expected to be "Cart", the later of the two calls.
        dispatcher.showMessage("Cart", false)
        HelpTracker(dispatcher, UserProperties(session), ScreenEventsDispatcher(dispatcher)).trackHelpClicked()

        // The store fields keep 0 and "Home" although the session holds store 12, warehouse 3 and
        // zone 9, unlike the store event in the next test.
        val expected = PlatformEvent(
            "help_clicked",
            mapOf(
                "screen" to "Cart", "deviceId" to "dev-1", "hasOrdered" to 1, "userId" to 77, "cityId" to 4,
                "country" to "CO", "warehouseId" to 0, "deliveryType" to "Home", "zoneId" to 0, "storeId" to 0,
                "storeType" to "Home",
            ),
            null,
        )
        // Each of the first three recorders must hold exactly this one event, and the platform
        // name labels a failing assertion.
        platforms.take(3).forEach { assertEquals(it.platform.toString(), listOf(expected), it.tracked) }
        // Facebook is registered with the dispatcher but is not one of the tracker's platforms.
        assertTrue(platforms[3].tracked.isEmpty())
    }

    @Test
    fun storeEventTakesTheStoreFromTheSession() {
        OrdersListTracker(dispatcher, UserProperties(session), ScreenEventsDispatcher(dispatcher))
            .trackOrdersListViewed(deeplinked = true, enabled = true)

        val event = platforms[0].tracked.single()
        assertEquals("orders_list_viewed", event.name)
        // deeplinked = true is expected as the integer 1.
        assertEquals(1, event.parameters["deeplink"])
        assertEquals(3, event.parameters["warehouseId"])
        assertEquals(12, event.parameters["storeId"])
        assertEquals("Express", event.parameters["storeType"])
        assertEquals("Pickup", event.parameters["deliveryType"])
        assertEquals(9, event.parameters["zoneId"])
    }

    @Test
    fun receivedByConfirmedSendsTheOrderStatusWithTheDefaults() {
        ReceivedByEventLogger(dispatcher, UserProperties(session), ScreenEventsDispatcher(dispatcher))
            .trackReceivedByConfirmed("512", "En camino", "Portería")

        // Only the Firebase recorder is checked, and the second argument arrives as orderStatus.
        val event = platforms[0].tracked.single()
        assertEquals("received_by_confirmed", event.name)
        assertEquals("En camino", event.parameters["orderStatus"])
        assertEquals("dev-1", event.parameters["deviceId"])
    }
}
