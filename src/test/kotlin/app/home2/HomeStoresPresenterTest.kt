/*
 * Checks HomeStoresPresenter's analytics through a real EventDispatcher whose only platform
 * records events, with a ScreenState supplying the current screen name. home_opened is sent only
 * after hasLoaded is set and only while the view reports no session; it carries per-status store
 * counts. onStop sets the screen name from the view's menu and login state, which the tests flip
 * through the loggedIn and menuVisible fields between calls.
 */
package app.home2

import analytics.EventTracker
import analytics.PlatformEvent
import analytics.UserProperties
import analytics.platform.EventContext
import analytics.platform.EventDispatcher
import analytics.platform.FirebasePlatform
import analytics.platform.ScreenState
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.AddressTrackingLogger
import app.analytics.events.ScreenEventsDispatcher
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionInfo

/**
 * The master home's analytics: home_opened counts the loaded stores by status for a logged-out
 * user, and leaving the screen tracks it under the name that matches the session.
 */
@RunWith(RobolectricTestRunner::class)
class HomeStoresPresenterTest {

    /**
     * Collects every PlatformEvent the dispatcher routes to it, in order, so a test can assert
     * both the count and the content of events.
     */
    private class Recording(override val platform: EventContext) : EventTracker {
        val tracked = mutableListOf<PlatformEvent>()
        override fun track(event: PlatformEvent) { tracked += event }
    }

    /**
     * A fixed logged-out session with zero ids. It feeds UserProperties for the address logger.
     */
    private val session = object : SessionInfo {
        override val installationCountryCode = "CO"
        override val cityId = 1
        override val storeName = ""
        override val deliveryMode = "Home"
        override val isConfigFlagEnabled = false
        override val isLoggedIn = false
        override val deviceId = "dev-1"
        override val storeId = 0
        override val userId = 0
        override val warehouseId = 0
        override val zoneId = 0
    }

    private val firebase = Recording(FirebasePlatform)
    private val screens = ScreenState()
    /**
     * firebase is the dispatcher's only platform, so every tracked event ends up in
     * firebase.tracked, and screens records the screen name that onStop sets.
     */
    private val dispatcher = EventDispatcher(screenNameProvider = screens).also { it.addEventPlatform(firebase) }

    /**
     * Both flags are read by the view on each call, so changing them between presenter calls
     * changes its branch.
     */
    private var loggedIn = false
    private var menuVisible = false
    private val view = object : HomeView {
        // Throws if touched; the tested paths never ask the view for a lifecycle owner.
        override val lifecycleOwner: LifecycleOwner get() = throw UnsupportedOperationException()
        override fun isMenuVisible() = menuVisible
        override fun isLoggedIn() = loggedIn
        override val searchText = "store"
    }
    /**
     * The address logger and the screen-events dispatcher share one EventDispatcher, so their
     * events land in the same recording.
     */
    private val presenter = HomeStoresPresenter(
        view, AddressTrackingLogger(dispatcher, UserProperties(session), ScreenEventsDispatcher(dispatcher)), ScreenEventsDispatcher(dispatcher)
    )

    private fun store(status: StoreStatus) = Store(
        "1", 1, "Tienda", "", "", 1, 1, false, "Velrevo", "", "", "", "", 0.0, 0.0, false, false, status, true, false, 0L
    )

    @Test
    fun homeOpenedCountsTheLoadedStoresOfALoggedOutUser() {
        // Two available, one closed and one unavailable store are loaded, but hasLoaded is still
        // false, so no event is sent.
        presenter.stores += listOf(StoreStatus.AVAILABLE, StoreStatus.AVAILABLE, StoreStatus.CLOSED, StoreStatus.UNAVAILABLE).map(::store)
        presenter.trackStoreStatus()
        assertEquals(emptyList<PlatformEvent>(), firebase.tracked)

        // Loaded but logged in: still no event. The event needs both hasLoaded and a logged-out
        // view.
        presenter.hasLoaded.set(true)
        loggedIn = true
        presenter.trackStoreStatus()
        assertEquals(emptyList<PlatformEvent>(), firebase.tracked)

        loggedIn = false
        presenter.trackStoreStatus()
        val event = firebase.tracked.single()
        assertEquals("home_opened", event.name)
        // Expected counts: 2 available, 1 unavailable, 1 closed; the deeplink parameter is
        // expected to be 1.
        assertEquals(listOf(2, 1, 1, 1), listOf("storesAvailable", "storesUnavailable", "storesClosed", "deeplink").map { event.parameters[it] })
    }

    @Test
    fun leavingTheHomeTracksTheScreenForTheSession() {
        // With neither flag set, onStop names the screen "master_home".
        presenter.onStop()
        assertEquals("master_home", screens.currentScreen)
        loggedIn = true
        // A session switches the name to "login/registration".
        presenter.onStop()
        assertEquals("login/registration", screens.currentScreen)
        menuVisible = true
        // With loggedIn still true, a visible menu takes precedence and the name becomes "menu".
        presenter.onStop()
        assertEquals("menu", screens.currentScreen)
    }
}
