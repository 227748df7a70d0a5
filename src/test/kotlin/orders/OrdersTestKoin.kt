/*
 * Builds the Koin graph for the orders tests against a MockWebServer. The start function stops any
 * running Koin and starts a new one with the app's modules, the session() doubles and a baseUrl
 * for the server's /api/ path, with extra modules appended last. The signIn function is meant to
 * run after start: it binds the base URL again, points Rx's main scheduler at the real main looper
 * and writes the token and user id into the app's UserPreferences. The awaitMain function then
 * drives that looper until a condition holds, and signOut undoes the sign-in.
 */
package orders

import com.velrevo.app.startManifestFirebase
import android.app.Application
import app.contracts.AppConfigStore
import app.contracts.AuthTokenStore
import app.contracts.DeviceIdProvider
import app.contracts.UserSessionData
import app.data.contracts.SyncStatusSource
import app.data.contracts.UserSession
import app.usecases.SessionUseCase
import app.di2.ConfigPreferencesDefinition
import app.di2.JsonResourceFactory
import app.di2.UserPreferencesProvider
import app.di2.favoriteModule
import app.di2.deviceIdDefinition
import app.di2.networkModule
import app.di2.ordersModule
import app.json.ApiResponseParser
import navigation.VisibilityToggle
import okhttp3.mockwebserver.MockWebServer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.loadKoinModules
import org.koin.core.context.GlobalContext
import app.prefs2.UserPreferences
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import stubs.backend.BackendStandIn
import org.robolectric.Robolectric
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.lang.reflect.Proxy

/**
 * Koin as the app starts it (network and orders modules) against the backend stand-in, with the
 * signed-in user's session (user 1 of the stand-in's data) answered by plain doubles: the session
 * store of the app belongs to another part. The preferences that formatters read are the app's own.
 */
internal object OrdersTestKoin {
    /** Runs the main looper until [done] holds (the app's Rx chains answer on the main thread). */
    fun awaitMain(done: () -> Boolean) {
        // Gives up to 100 rounds of 50 ms, about five seconds. On timeout it returns silently and
        // leaves the failure to the caller's assertion.
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            // The sleep comes before idling so that work finishing on other threads has posted to
            // the main looper before it is drained.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    /** A double of [T] that answers the named methods and fails on any other call. */
    inline fun <reified T> double(vararg answers: Pair<String, Any?>): T {
        // With toMap, a later pair with the same method name overwrites an earlier one. Answers
        // ignore the call's arguments.
        val map = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name in map) map[m.name] else throw UnsupportedOperationException(m.name)
        } as T
    }

    /**
     * The token default "access-1" is shared by getToken and getAuthToken and matches the token
     * signIn writes into the preferences.
     */
    fun session(token: String = "access-1"): Module = module {
        single<UserSession> { double("isPhoneVerified" to true, "getToken" to token) }
        single<AuthTokenStore> { double("getAuthToken" to token) }
        single<AppConfigStore> { double("getCountryId" to 1) }
        single<UserSessionData> { double("getUserId" to 1) }
        single<VisibilityToggle> { double("isEnabled" to true) }
        single<DeviceIdProvider> { double("getDeviceID" to "device-1") }
        single { ApiResponseParser() }
        single(definition = JsonResourceFactory())
        single(definition = ConfigPreferencesDefinition)
        // Koin singles are created on first resolution, so user id 1 is set when
        // UserPreferencesProvider is first requested.
        single { UserPreferencesProvider(this, it).apply { setUserId(1) } }
        // The SyncStatusSource double has no answers, so any call on it throws
        // UnsupportedOperationException.
        single { SessionUseCase(get(), get(), double<SyncStatusSource>()) }
    }

    /**
     * AppController's Koin against [server] (its base URL), with user 1 of the stand-in signed in
     * as the app keeps a session (token and id in the user's preferences); Rx answers on the main looper.
     * The manifest's FirebaseInitProvider starts as a device starts it (Robolectric starts no provider).
     */
    fun signIn(server: MockWebServer) {
        startManifestFirebase()
        // Unlike the trampoline, this scheduler queues results on the main looper, so they arrive
        // only when awaitMain idles it.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(android.os.Looper.getMainLooper()) }
        // Binds the named baseUrl to this server's /api/ path in the running Koin.
        loadKoinModules(module { single(named("baseUrl")) { server.url("/api/").toString() } })
        // Resolves the app's own UserPreferences from the started Koin, so start must have run
        // first.
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
    }

    fun signOut() {
        BackendStandIn.stop()
        // Removes the main-scheduler handler set by signIn.
        RxAndroidPlugins.reset()
    }

    fun start(app: Application, server: MockWebServer, vararg extra: Module) {
        // startKoin fails while a Koin is already running, so any earlier one is stopped first.
        stopKoin()
        startKoin {
            androidContext(app)
            // The extra modules come after the defaults in the list.
            modules(
                listOf(deviceIdDefinition, networkModule, ordersModule, favoriteModule, session(),
                    module { single(named("baseUrl")) { server.url("/api/").toString() } }) + extra
            )
        }
    }
}
