/*
 * Checks how EventDispatcher routes events to platforms. An EventRegistry builds one event per
 * platform from a builder block, and EventFactory.create turns the registry's map into an
 * EventBatch. send then hands each registered tracker only the event keyed by that tracker's
 * platform. The second test shows that a batch keeps the events it was built with, even after the
 * registry gets new ones.
 */
package analytics

import analytics.platform.EventContext
import analytics.platform.EventDispatcher
import analytics.platform.FacebookPlatform
import analytics.platform.FirebasePlatform
import analytics.platform.LeanplumPlatform
import analytics.platform.ScreenState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventDispatcherTest {

    /**
     * Records every event in arrival order, so the tests can compare exact lists, including the
     * case where nothing arrives.
     */
    private class RecordingTracker(override val platform: EventContext) : EventTracker {
        val tracked = mutableListOf<PlatformEvent>()
        override fun track(event: PlatformEvent) {
            tracked += event
        }
    }

    @Test
    fun eachRegisteredPlatformGetsOnlyItsOwnEvent() {
        val firebase = RecordingTracker(FirebasePlatform)
        val leanplum = RecordingTracker(LeanplumPlatform)
        val facebook = RecordingTracker(FacebookPlatform)
        val dispatcher = EventDispatcher(screenNameProvider = ScreenState())
        listOf(firebase, leanplum, facebook).forEach(dispatcher::addEventPlatform)

        val registry = EventRegistry()
        // The block runs once for each listed platform, receiving that platform as its argument.
        // That is why the "platform" parameter reads Firebase in one event and Leanplum in the
        // other.
        registry.addPlatformEvents(listOf(FirebasePlatform, LeanplumPlatform), "help_clicked") { platform ->
            putParameter("screen", "Home")
            putParameter("platform", platform.toString())
        }
        dispatcher.send(EventBatch(EventFactory.create(registry.platformEvents)))

        // Map equality ignores key order; the third field is null because this builder never calls
        // value.
        assertEquals(listOf(PlatformEvent("help_clicked", mapOf("platform" to "Firebase", "screen" to "Home"), null)), firebase.tracked)
        assertEquals(listOf(PlatformEvent("help_clicked", mapOf("platform" to "Leanplum", "screen" to "Home"), null)), leanplum.tracked)
        // Facebook is registered but the batch holds nothing for it.
        assertTrue(facebook.tracked.isEmpty())
    }

    @Test
    fun batchKeepsTheRegisteredEventsAfterTheRegistryChanges() {
        val registry = EventRegistry()
        registry.addPlatformEvent(FacebookPlatform, "fb_mobile_add_to_cart") {
            putParameter("fb_content_id", "7")
            value(5.0)
        }
        val batch = EventBatch(EventFactory.create(registry.platformEvents))
        // This event is added after the batch was built; the batch must still map FacebookPlatform
        // to the first event.
        registry.addPlatformEvent(FacebookPlatform, "other") { putParameter("x", 1) }

        // value(5.0) ends up as the event's own value field, not as one of its parameters.
        assertEquals(PlatformEvent("fb_mobile_add_to_cart", mapOf("fb_content_id" to "7"), 5.0), batch.events[FacebookPlatform])
    }
}
