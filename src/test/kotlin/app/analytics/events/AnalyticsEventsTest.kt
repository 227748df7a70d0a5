/*
 * Builds analytics events through the app's global Koin and checks which platforms receive them
 * and with what parameters. setUp starts BackendStandIn, makes the Rx schedulers synchronous and
 * stores store 12 of type "Super". The store-default assertions depend on that store. The tests
 * either register RecordingTrackers on the Koin PlatformDispatcher and read what arrives, or they
 * apply an event builder to a fresh EventRegistry and inspect the map of events per platform.
 * tearDown destroys the splash activity if one was started, stops the backend and resets the Rx
 * hooks.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.EventTracker
import analytics.PlatformEvent
import analytics.platform.AppsflyerPlatform
import analytics.platform.EventContext
import analytics.platform.FacebookPlatform
import analytics.platform.FirebasePlatform
import analytics.platform.GoogleAnalyticsPlatform
import analytics.platform.LeanplumPlatform
import analytics.platform.PlatformDispatcher
import android.content.Context
import android.os.Looper
import app.ui.contract.ViewContract
import com.velrevo.presentation.views.activities.SplashActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn

/** Events as the app's Koin builds them: from a screen to a platform, and the builders' rules. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsEventsTest {

    /**
     * A getter, so every access reads the Koin that is current at that moment.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Set only by the splash test; the ?. calls in tearDown skip it when it is null.
     */
    private var splash: ActivityController<SplashActivity>? = null

    private class RecordingTracker(override val platform: EventContext) : EventTracker {
        val tracked = mutableListOf<PlatformEvent>()
        override fun track(event: PlatformEvent) {
            tracked += event
        }
    }

    @Before
    fun setUp() {
        BackendStandIn.start()
        // Trampoline runs Rx work synchronously on the calling thread, so events are tracked
        // before the assertions run. reset in tearDown undoes this.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RuntimeEnvironment.getApplication().getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 12).putString("type", "Super").commit()
    }

    @After
    fun tearDown() {
        splash?.pause()?.stop()?.destroy()
        BackendStandIn.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Applies the event builder to a new EventRegistry and returns its platform-to-event map.
     */
    private fun build(event: (EventRegistry) -> Unit) = EventRegistry().apply(event).platformEvents

    @Test
    fun splashInitReachesTheRegisteredPlatforms() {
        val firebase = RecordingTracker(FirebasePlatform)
        val appsflyer = RecordingTracker(AppsflyerPlatform)
        val facebook = RecordingTracker(FacebookPlatform)
        // The trackers are registered before the splash starts, so its init event reaches them.
        listOf(firebase, appsflyer, facebook).forEach(koin.get<PlatformDispatcher>()::addEventPlatform)

        splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Runs the tasks the splash posted to the main looper; init is tracked during this.
        shadowOf(Looper.getMainLooper()).idle()

        val init = firebase.tracked.single { it.name == "init" }
        // The flag arrives as the number 0. storeType reads "Home" even though the stored type is
        // "Super".
        assertEquals(0, init.parameters["deeplink"])
        assertEquals("Home", init.parameters["storeType"])
        // Appsflyer receives an init equal to Firebase's, while Facebook, though registered,
        // receives none.
        assertEquals(listOf(init), appsflyer.tracked.filter { it.name == "init" })
        assertFalse(facebook.tracked.any { it.name == "init" })
    }

    @Test
    fun departmentViewedSendsItsFlagsAsNumbersWithTheStoreAndTheCurrentScreen() {
        // The screen names given to showMessage are recorded in order; the last one,
        // "departments", becomes previousScreen.
        koin.get<ViewContract>().showMessage("featured", false)
        koin.get<ViewContract>().showMessage("departments", false)
        // The two booleans arrive as numbers: true as deeplink 1 and false as priteNo 0.
        val events = build(DepartmentViewedEvent(koin.get(), 5, true, "Frutas", false))

        // Comparing as a list also checks the order of platforms; Facebook is not among them.
        assertEquals(listOf(FirebasePlatform, LeanplumPlatform, GoogleAnalyticsPlatform, AppsflyerPlatform), events.keys.toList())
        val parameters = events.getValue(AppsflyerPlatform).parameters
        assertEquals(1, parameters["deeplink"])
        assertEquals(0, parameters["priteNo"])
        assertEquals("Frutas", parameters["department"])
        assertEquals("departments", parameters["previousScreen"])
        assertEquals(12, parameters["storeId"])
        assertEquals("Super", parameters["storeType"])
    }

    @Test
    fun productsSearchedAlsoGoesToFacebookUnderItsOwnKeysWithoutDefaults() {
        // Facebook gets its own event under fb_ keys, with no store fields and a null value.
        // Firebase gets products_searched with the text, the counts 14 and 2, and storeId 12.
        val events = build(ProductsSearchedEvent(koin.get(), "leche", 14, 2, 1))

        assertEquals(
            PlatformEvent("fb_mobile_search", mapOf("fb_content_type" to "product", "fb_search_string" to "leche", "fb_success" to 1), null),
            events[FacebookPlatform],
        )
        val search = events.getValue(FirebasePlatform)
        assertEquals("products_searched", search.name)
        assertEquals(listOf("leche", 14, 2), listOf(search.parameters["textSearched"], search.parameters["totalResult"], search.parameters["totalResultOutOfStock"]))
        assertEquals(12, search.parameters["storeId"])
    }

    @Test
    fun addressListTakesTheStoreDefaultsOnlyWhenAsked() {
        val tracker = koin.get<AddressTrackingLogger>()
        // true adds the stored store, 12 and "Super"; false leaves the defaults of 0 and "Home".
        val storeEvent = build(AddressListEventBuilder(tracker, true)).getValue(FirebasePlatform).parameters
        val plainEvent = build(AddressListEventBuilder(tracker, false)).getValue(FirebasePlatform).parameters

        assertEquals(listOf(12, "Super"), listOf(storeEvent["storeId"], storeEvent["storeType"]))
        assertEquals(listOf(0, "Home"), listOf(plainEvent["storeId"], plainEvent["storeType"]))
    }

    @Test
    fun rebuyIsFacebookOnlyWithTheTotalAsValueAndTheItemsAsOneString() {
        // The item list, null included, becomes the one string "[12,null,34]"; the count 2 becomes
        // the string "2", and 55.5 becomes the event value.
        val events = build(RebuyEventBuilder(koin.get(), 2, listOf(12, null, 34), 55.5))

        val rebuy = events.getValue(FacebookPlatform)
        assertEquals(setOf(FacebookPlatform), events.keys)
        assertEquals("Recompra", rebuy.name)
        assertEquals(55.5, rebuy.value)
        assertEquals("[12,null,34]", rebuy.parameters["fb_content_id"])
        assertEquals("2", rebuy.parameters["fb_num_items"])
    }

    @Test
    fun storyErrorSendsItsTypeAndTheMessageCutTo100Characters() {
        val firebase = RecordingTracker(FirebasePlatform)
        koin.get<PlatformDispatcher>().addEventPlatform(firebase)
        // The 150-character message must arrive cut to its first 100 characters. The ids 7 and 9
        // arrive as Long values, 3 as an Int, and storeId 12 comes from the stored store.
        koin.get<ProductEventsTracker>().trackStoryError(ErrorCode.STORY_PLAYBACK_ERROR, 7, Throwable("e".repeat(150)), 9, 3)
        shadowOf(Looper.getMainLooper()).idle()

        val error = firebase.tracked.single { it.name == "story_error" }.parameters
        assertEquals(
            listOf(ErrorCode.STORY_PLAYBACK_ERROR.code, 7L, 9L, 3, "e".repeat(100), 12),
            listOf(error["errorType"], error["channelId"], error["storyId"], error["priteNoId"], error["description"], error["storeId"]),
        )
    }
}
