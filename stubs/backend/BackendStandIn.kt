// Stand-in for the app's backend: starts okhttp3 MockWebServer on 127.0.0.1 with a
// Dispatcher that answers the app's endpoints from the in-memory BackendData.
package stubs.backend

import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.security.MessageDigest

/**
 * The app's string resources (src/main/res/values/urls.xml) point at https://127.0.0.1:8765/:
 * base_url and ads_base_url at ".../api/", product_services_base_url at the host root and
 * rate_order_base_url at ".../rate-order/".
 *
 * The app's OkHttp client (app.di2.RetrofitProvider) allows only TLS connections, so the stand-in
 * serves HTTPS with a certificate for 127.0.0.1 and localhost, signed by a CA of its own that is
 * made once per JVM. As a device would trust a CA installed in its settings, [start] writes that CA
 * to a PKCS12 trust store file ([trustStore]) and points the JVM's `javax.net.ssl.trustStore`,
 * `javax.net.ssl.trustStorePassword` and `javax.net.ssl.trustStoreType` system properties at it;
 * the app's code is not changed. Those properties are read when an OkHttp client is built, so the
 * stand-in must be started before the first client is made. Only this CA is trusted then, not the
 * JDK's own ones (the app calls no other host in tests).
 */
object BackendStandIn {
    const val DEFAULT_PORT = 8765

    /** Password of the trust store file. */
    const val TRUST_STORE_PASSWORD = "stand-in"

    /** The CA that signs the server certificate; the trust store holds its certificate. */
    val certificateAuthority: HeldCertificate by lazy {
        HeldCertificate.Builder()
            .certificateAuthority(0)
            .commonName("Velrevo backend stand-in CA")
            .build()
    }

    private val serverCertificate: HeldCertificate by lazy {
        HeldCertificate.Builder()
            .commonName("127.0.0.1")
            .addSubjectAlternativeName("127.0.0.1")
            .addSubjectAlternativeName("localhost")
            .signedBy(certificateAuthority)
            .build()
    }

    /**
     * The trust store file with the CA (in java.io.tmpdir, named after the CA certificate's SHA-256 so
     * that a new CA gets a new file and the JDK reloads it).
     */
    val trustStore: File by lazy {
        val der = certificateAuthority.certificate.encoded
        val hash = MessageDigest.getInstance("SHA-256").digest(der).joinToString("") { "%02x".format(it) }
        val file = File(System.getProperty("java.io.tmpdir"), "velrevo-backend-stand-in-ca-${hash.take(16)}.p12")
        val store = KeyStore.getInstance("PKCS12")
        store.load(null, null)
        store.setCertificateEntry("velrevo-backend-stand-in-ca", certificateAuthority.certificate)
        file.outputStream().use { store.store(it, TRUST_STORE_PASSWORD.toCharArray()) }
        file.deleteOnExit()
        file
    }

    /** Sets the JVM's trust store system properties to [trustStore]. */
    fun trustCertificateAuthority() {
        System.setProperty("javax.net.ssl.trustStore", trustStore.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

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
        CreditsApiHandler(data),
        // J12-J14
        CartApiHandler(data),
        CheckoutApiHandler(data),
        PaymentApiHandler(data),
        PseRetryApiHandler(data),
        // J15-J17
        OrdersListApiHandler(data),
        // J4, J18, J19
        LoginApiHandler(data),
        PinApiHandler(data),
        AddressApiHandler(data),
        UserUpdateApiHandler(data),
        GeocodingApiHandler(data),
        // J6, J7, J9, J10
        StoreCatalogApiHandler(data),
        // J11, J21
        ChannelStoriesApiHandler(data),
        PrizesApiHandler(data),
        // J15-J17
        CancelOrderApiHandler(data),
        OrderScoreApiHandler(data),
        RatingApiHandler(data),
        OrderStatusApiHandler(data),
        ObmeRoApiHandler(data),
        // J11 brand rooms
        PriteNoApiHandler(data),
        // J15 surveys
        SurveyApiHandler(data),

        // J6-J8 (store home, search)
        BrandRoomsApiHandler(data),

        // J9, J10 (product detail, banners)
        AdvertisedProductApiHandler(data),

        // J11, J21 (stories, product sets)
        ProductTagApiHandler(data),

        // J12, J13 (cart, checkout)
        DeliveryTimesApiHandler(data),
        CouponsApiHandler(data),
        SuggestedProductsApiHandler(data),

        // J15-J17 (order status, edit order, scoring)
        OrderDetailApiHandler(data),
        EditOrderApiHandler(data),


        WhatsAppPinApiHandler(data),


        GarreTroApiHandler(data),

        UserOrderPreferencesApiHandler(data),

        ChangePaymentMethodApiHandler(data),
        DniTypeApiHandler(data),

        StoreCartApiHandler(data),

        HelpCenterApiHandler(data),
        HelpFaqApiHandler(data),
    )

    /**
     * Starts on 127.0.0.1:[port] (0 picks a free port) over HTTPS, sets the JVM's trust store to the
     * stand-in's CA ([trustCertificateAuthority]) and returns the server.
     */
    @Synchronized
    fun start(port: Int = DEFAULT_PORT, seed: BackendData = BackendData.seed()): MockWebServer {
        stop()
        data = seed
        trustCertificateAuthority()
        val mock = MockWebServer()
        val serverCertificates = HandshakeCertificates.Builder()
            .heldCertificate(serverCertificate, certificateAuthority.certificate)
            .build()
        mock.useHttps(serverCertificates.sslSocketFactory(), false)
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
    println("Backend stand-in listening on https://127.0.0.1:${server.port}/ (CA trust store: ${BackendStandIn.trustStore})")
    Runtime.getRuntime().addShutdownHook(Thread { BackendStandIn.stop() })
    Thread.currentThread().join()
}
