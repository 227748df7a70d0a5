/*
 * Provides a helper that adds accountModule to the Koin already running, with singles built over
 * named shared-preferences files of the Robolectric application and a UserApi taken from the
 * started Retrofit client. Because every binding is a single, all consumers share one
 * UserPreferences, one token store and one user session, and the token store and the user
 * repository read and write the same userPreferences file. The caller passes the base URL the
 * account calls should use and calls this before resolving anything from accountModule.
 */
package app.di2

import android.content.Context
import analytics.UserProperties
import app.analytics.events.AuthTracker
import app.analytics.events.CreditCardTracker
import app.analytics.events.ScreenEventsDispatcher
import app.contracts.AuthTokenStore
import app.contracts.DeviceIdProvider
import app.credits.RelationshipMapper
import app.data.contracts.UserSession
import app.data.repository.SessionTokenRepository
import app.json.ApiResponseParser
import app.network.api2.UserApi
import app.prefs2.AccountPreferences
import app.prefs2.AddressPreferences
import app.prefs2.CurrencyPrefs
import app.prefs2.PhoneVerificationPrefs
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPreferences
import app.prefs2.UserPrefs
import app.signing.RequestSigner
import app.user.data.UserRepository
import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import session.SessionInfoImpl

/**
 * Loads accountModule into the Koin that AppController started, with stand-ins for the session,
 * tracker, preference and base-URL bindings that the started modules do not hold yet. The main-thread
 * scheduler is pointed at the main looper again: a test that hooks RxAndroid's initial scheduler
 * leaves it on the calling thread for the whole run.
 */
fun loadAccountModules(baseUrl: String) {
    // Clears every RxJava hook, including any left by an earlier test, before the main-thread
    // handler is set again.
    RxJavaPlugins.reset()
    // The handler ignores the default scheduler it is given and always returns one on the main
    // looper.
    RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    val app = RuntimeEnvironment.getApplication()
    fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)
    loadKoinModules(listOf(accountModule, module {
        single(named("baseUrl")) { baseUrl }
        single<DeviceIdProvider> { object : DeviceIdProvider { override fun getDeviceID() = "device-1" } }
        single { ApiResponseParser() }
        single { RequestSigner() }
        // The client is resolved under the retrofitApi name from the Koin already started, so
        // UserApi shares the app's Retrofit instance.
        single<UserApi> { get<Retrofit>(named("retrofitApi")).create(UserApi::class.java) }
        single { UserPreferences(prefs("userPreferences")) }
        single { UserPrefs(prefs("configPreferences")) }
        // UserPrefs and CurrencyPrefs sit over the same configPreferences file.
        single { CurrencyPrefs(prefs("configPreferences")) }
        single { PhoneVerificationPrefs(prefs("dataPref")) }
        // The three get() calls resolve the repository's collaborators by type from the combined
        // Koin, so it shares the UserPreferences single above.
        single<AuthTokenStore> { SessionTokenRepository(get(), get(), get()) }
        single { UserProperties(SessionInfoImpl(get(), get(), StoreConfigPrefs(prefs("storePreferences")))) }
        single { CreditCardTracker(get(), get()) }
        single { AuthTracker(get(), get(), ScreenEventsDispatcher(get())) }
        // The user repository reuses the resolved collaborators, builds its address and checkout
        // preferences directly on their files and is given a lambda that throws if called.
        single<UserSession> {
            UserRepository(get(), get(), get(), get(), AddressPreferences(prefs("addressPreferences")),
                AccountPreferences(prefs("checkoutPreferences")), RelationshipMapper.singleResponseMapper,
                { throw UnsupportedOperationException() }, get())
        }
    }))
}
