// Stand-in for the app's backend (issue 5): starts okhttp3 MockWebServer on 127.0.0.1 with a
// Dispatcher that answers the app's endpoints from the in-memory BackendData.
package stubs.backend

import okhttp3.mockwebserver.MockWebServer
import java.net.InetAddress

/**
 * The app's string resources (src/main/res/values/urls.xml) point at http://127.0.0.1:8765/:
 * base_url and ads_base_url at ".../api/", product_services_base_url at the host root and
 * rate_order_base_url at ".../rate-order/".
 */
object BackendStandIn {
    const val DEFAULT_PORT = 8765

    private var server: MockWebServer? = null

    /** The data of the running server (a fresh seed on each start). */
    lateinit var data: BackendData
        private set

    /** One handler per API interface of the app; other jobs add theirs here. */
    fun handlers(data: BackendData): List<ApiHandler> = listOf(
        // J1
        VersionValidationApiHandler(data),
        PrivacyPolicyApiHandler(data),
        CountryConfigApiHandler(data),
        TokenApiHandler(data),
        // J2
        CountriesApiHandler(data),
        CitiesApiHandler(data),
        StoresApiHandler(data),
        CityFlagApiHandler(data),
        // J5
        FeaturedApiHandler(data),
        StoriesApiHandler(data),
        UserApiHandler(data),
        StoreOrdersApiHandler(data),
        CreditsApiHandler(data)
    )

    /** Starts on 127.0.0.1:[port] (0 picks a free port) and returns the server. */
    @Synchronized
    fun start(port: Int = DEFAULT_PORT, seed: BackendData = BackendData.seed()): MockWebServer {
        stop()
        data = seed
        val mock = MockWebServer()
        mock.dispatcher = StandInDispatcher(handlers(seed))
        mock.start(InetAddress.getByName("127.0.0.1"), port)
        server = mock
        return mock
    }

    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
    }
}

/** Runs the stand-in on port 8765 (or the first argument) until the process is stopped. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: BackendStandIn.DEFAULT_PORT
    val server = BackendStandIn.start(port)
    println("Backend stand-in listening on http://127.0.0.1:${server.port}/")
    Runtime.getRuntime().addShutdownHook(Thread { BackendStandIn.stop() })
    Thread.currentThread().join()
}
