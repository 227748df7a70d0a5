package store

import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.MockWebServer
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import stubs.backend.BackendStandIn

/**
 * The app's Koin as AppController starts it, pointed at the backend stand-in, with the signed-in
 * session (user 1, store 101, zone 11 of the stand-in's data) answered by doubles: the session
 * stores belong to other parts.
 */
internal object StoreTestKoin {

    /** A double of [T] that answers the named methods and fails on any other call. */
    inline fun <reified T> double(vararg answers: Pair<String, Any?>): T {
        // With toMap, a later pair with the same name overwrites an earlier one. A method not in
        // the map throws UnsupportedOperationException with its name.
        val map = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name in map) map[m.name] else throw UnsupportedOperationException(m.name)
        } as T
    }

    fun start(): MockWebServer {
        // Port 0 lets the system pick a free port, so each test's server gets its own address.
        val server = BackendStandIn.start(0)
        loadKoinModules(module {
            single(named("baseUrl")) { server.url("/api/").toString() }
            single<AuthTokenStore> { double("getAuthToken" to "access-1") }
            // The session answers user 1 and city 1; any other method throws.
            single<UserSession> { double("getUserId" to 1, "getCityId" to 1) }
            // CartUseCase (cart part) takes these, which no module of the app binds yet; the store
            // screens tested here never call them.
            single<app.contracts.CheckoutAddressService> { double() }
            // These doubles have no answers, so any call on them throws.
            single<campaign.prize.PrizeRepository> { double() }
            single<campaign.prize.CampaignRepository> { double() }
            single { com.velrevo.domain.models.products.ProductDomainMapper() }
            single<StoreIdProvider> { object : StoreIdProvider { override val storeId = 101 } }
            // The availability check ignores its argument and always answers zone 11.
            single<AvailabilityChecker> { object : AvailabilityChecker { override fun check(areNecessaryQuantityEnabled: Boolean) = 11 } }
        })
        return server
    }

    /** Runs the main looper until [done] holds (the app's Rx chains answer on the main thread). */
    fun awaitMain(done: () -> Boolean) {
        // Gives up to 100 rounds of 50 ms, about five seconds. On timeout it returns silently, and
        // the caller's assertion fails.
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }
}
