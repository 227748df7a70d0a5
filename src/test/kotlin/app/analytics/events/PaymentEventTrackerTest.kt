/*
 * Checks two PaymentEventTracker events against real collaborators from the Koin GlobalContext
 * under Robolectric. The first writes store preferences, builds a SessionInfoImpl on them, and
 * catches what the injected PlatformDispatcher sends to a recording Firebase tracker. The second
 * builds a checkout event through EventRegistry and reads its Facebook parameters. Use cases the
 * tracker should not read are proxies whose every method throws, so any unexpected read fails the
 * test.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.EventSink
import analytics.EventTracker
import analytics.PlatformEvent
import analytics.UserProperties
import analytics.platform.EventContext
import analytics.platform.FacebookPlatform
import analytics.platform.FirebasePlatform
import analytics.platform.PlatformDispatcher
import app.ui.contract.ViewContract
import android.content.Context
import app.contracts.AppConfigStore
import app.contracts.FirstLaunchStore
import app.contracts.ProductOriginService
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPreferences
import app.prefs2.UserPrefs
import app.usecases.ConfigUseCase
import app.usecases.ProductOriginDataUseCase
import com.velrevo.app.AppController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SessionInfoImpl
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PaymentEventTrackerTest {

    // Stand-ins for the use cases a test does not read; these only fill the constructor.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unused ${m.name}") } as T

    @Test
    fun paymentMethodSelectedGoesThroughTheAppDispatcherWithStoreDefaults() {
        val app = RuntimeEnvironment.getApplication()
        fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)
        // commit writes synchronously, so store id 12, type Super and zone 3 are stored before the
        // session below reads the same file.
        prefs("storePreferences").edit().putInt("storeId", 12).putString("type", "Super").putInt("zoneId", 3).commit()
        AppController.UNIQUE_DEVICE_ID = "device-1"
        // The session reads user, config and store data from three separate preference files, and
        // only the store file is written here.
        val session = SessionInfoImpl(UserPreferences(prefs("userPreferences")), UserPrefs(prefs("configPreferences")), StoreConfigPrefs(prefs("storePreferences")))
        val koin = GlobalContext.get()
        val firebase = object : EventTracker {
            val tracked = mutableListOf<PlatformEvent>()
            override val platform: EventContext = FirebasePlatform
            override fun track(event: PlatformEvent) { tracked += event }
        }
        // Registering on the injected dispatcher means the event reaches this recorder by the same
        // path the tracker uses for every platform.
        koin.get<PlatformDispatcher>().addEventPlatform(firebase)
        val tracker = PaymentEventTracker(
            koin.get<EventSink>(), UserProperties(session),
            ProductOriginDataUseCase(unused<ProductOriginService>()),
            ConfigUseCase(unused<AppConfigStore>(), unused<FirstLaunchStore>()),
            ScreenEventsDispatcher(koin.get<ViewContract>())
        )

        // The lambda puts paymentMethodNames[location], or the raw location when that lookup is
        // null, so the raw "checkout" is expected back.
        tracker.trackPaymentMethodSelected("checkout", "Pago en casa")

        // single fails unless exactly one event reached Firebase.
        val event = firebase.tracked.single()
        assertEquals("payment_method_selected", event.name)
        assertEquals("checkout", event.parameters["paymentLocation"])
        assertEquals("Pago en casa", event.parameters["method"])
        // Store events carry the stored store, not the "Home" placeholders.
        assertEquals(12, event.parameters["storeId"])
        assertEquals("Super", event.parameters["storeType"])
        assertEquals(3, event.parameters["zoneId"])
        assertEquals("Normal", event.parameters["deliveryType"])
        assertEquals("device-1", event.parameters["deviceId"])
    }

    @Test
    fun checkoutStartedTellsFacebookTheConfiguredCurrency() {
        val koin = GlobalContext.get()
        koin.get<ViewContract>().showMessage("cart", false)
        // Only getCurrency is answered, with COP, and any other call throws, so the test also
        // proves the event reads nothing else from the config store.
        val config = Proxy.newProxyInstance(AppConfigStore::class.java.classLoader, arrayOf(AppConfigStore::class.java)) { _, m, _ ->
            if (m.name == "getCurrency") "COP" else error("unused ${m.name}")
        } as AppConfigStore
        val tracker = PaymentEventTracker(
            koin.get<EventSink>(), koin.get<UserProperties>(),
            ProductOriginDataUseCase(unused<ProductOriginService>()),
            ConfigUseCase(config, unused<FirstLaunchStore>()),
            ScreenEventsDispatcher(koin.get<ViewContract>())
        )

        // The events are read from the registry's platformEvents map, keyed by platform, rather
        // than from a recording tracker.
        val events = EventRegistry().apply(CheckoutStartedEvent(tracker, listOf(12, 34), 2, 3, 55.5)).platformEvents

        // getValue throws when no Facebook event was built, which fails the test instead of
        // yielding null.
        assertEquals("COP", events.getValue(FacebookPlatform).parameters["fb_currency"])
    }
}
