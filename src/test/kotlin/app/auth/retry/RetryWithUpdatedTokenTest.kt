/*
 * Exercises the token-retry operators on Rx types against a MockWebServer. One Retrofit instance,
 * built with Moshi and the RxJava2 call adapter, points both ProfileApi and the real TokenApi at
 * the same server. The queued responses are therefore consumed strictly in request order: the
 * profile call, then any refresh, then the retry. MemoryTokenStore holds the tokens the operators
 * read and write, so each test can check both the headers the server recorded and what was stored
 * afterwards. The last test also covers errors that must pass through, and logOutUserIfRequired on
 * a code 418 error.
 */
package app.auth.retry

import app.contracts.AuthTokenStore
import app.network.api2.TokenApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.login.LegacyResponse
import com.velrevo.data.models.login.LegacyTokenRequest
import com.velrevo.data.models.token.TokenRequest
import com.velrevo.data.models.token.TokenResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import app.exception.SilentException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header

class RetryWithUpdatedTokenTest {

    /**
     * Carries only the Authorization header, so each recorded request shows which token was sent.
     */
    interface ProfileApi {
        @GET("profile")
        fun profile(@Header("Authorization") token: String): Single<ResponseBody>
    }

    /** Keeps the tokens in memory; the refresh goes to the real TokenApi. */
    class MemoryTokenStore(private val tokenApi: TokenApi) : AuthTokenStore {
        var storedAuth = "old-access"
        var storedLegacy = "old-refresh"
        override fun getAuthToken(): String = storedAuth
        override fun setAuthToken(authToken: String) { storedAuth = authToken }
        /**
         * The request is built when fetchToken is called, so a token stored earlier by
         * setLegacyToken is the one the next refresh sends.
         */
        override fun fetchToken(): Single<ServerResponseApiV2<TokenResponse>> = tokenApi.refreshToken(TokenRequest(storedLegacy))
        /**
         * Fixed signature and user id 7; the fallback test finds "userId":7 in the recorded body
         * to prove this call was made.
         */
        override fun fetchLegacyToken(): Single<ServerResponseApiV2<LegacyResponse>> = tokenApi.getLegacyToken(LegacyTokenRequest("signature", 7))
        override fun setLegacyToken(token: String) { storedLegacy = token }
    }

    /**
     * Started during construction because the retrofit initializer below reads server.url. Kotlin
     * runs property initializers in declaration order, so this must stay above retrofit.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    private val retrofit = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
    private val store = MemoryTokenStore(retrofit.create(TokenApi::class.java))
    private val api = retrofit.create(ProfileApi::class.java)

    /**
     * Single.defer makes every resubscription call store.getAuthToken() again. Without it the
     * header would be fixed when profile() is built, and the retry would resend "old-access".
     */
    private fun profile(): Single<ResponseBody> = Single.defer { api.profile(store.getAuthToken()) }.retryWithUpdatedToken(store)

    @Test
    fun unauthorizedCallIsRetriedWithTheRefreshedTokenWhichIsStored() {
        // Three requests in order: a 401 on the profile call, a successful refresh carrying new
        // tokens, then "ok" on the retried call.
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"status":true,"data":{"accessToken":"new-access","refreshToken":"new-refresh"},"message":null,"meta":null}"""))
        server.enqueue(MockResponse().setBody("ok"))

        val body = profile().blockingGet()

        assertEquals("ok", body.string())
        assertEquals("old-access", server.takeRequest().getHeader("Authorization"))
        val refresh = server.takeRequest()
        assertEquals("/2.0/token/refresh-token", refresh.path)
        // The refresh body carries the stored legacy token, not the access token.
        assertTrue(refresh.body.readUtf8().contains("\"refreshToken\":\"old-refresh\""))
        assertEquals("new-access", server.takeRequest().getHeader("Authorization"))
        // After a successful refresh, both returned tokens are written back to the store.
        assertEquals("new-access", store.storedAuth)
        assertEquals("new-refresh", store.storedLegacy)
    }

    @Test
    fun aRefusedRefreshFallsBackToTheLegacyToken() {
        server.enqueue(MockResponse().setResponseCode(401))
        // The refresh itself fails with 500, so the next request is expected at the legacy-token
        // endpoint. Its reply nests the new tokens under data.token.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"status":true,"data":{"id":7,"firstName":"A","lastName":"B","email":"e","phoneValidatedDate":null,
            "phone":"1","referralCode":"r","referralCodeBlocked":false,"status":true,"fbId":null,"totalOrders":0,
            "token":{"value":"legacy-access","refreshToken":"legacy-refresh","refreshTokenUrl":"u"}},"message":null,"meta":null}"""))
        server.enqueue(MockResponse().setBody("ok"))

        assertEquals("ok", profile().blockingGet().string())
        // Skips the first recorded request, the unauthorized profile call.
        server.takeRequest()
        assertEquals("/2.0/token/refresh-token", server.takeRequest().path)
        assertTrue(server.takeRequest().let { it.path == "/2.0/legacy-token" && it.body.readUtf8().contains("\"userId\":7") })
        assertEquals("legacy-access", server.takeRequest().getHeader("Authorization"))
        assertEquals("legacy-refresh", store.storedLegacy)
    }

    @Test
    fun aCompletableStillUnauthorizedAfterThreeRefreshesFails() {
        // Each round is a 401 followed by a good refresh. With the final 401 queued below, that
        // makes 4 profile calls plus 3 refreshes, 7 requests, before the Completable fails.
        repeat(3) {
            server.enqueue(MockResponse().setResponseCode(401))
            server.enqueue(MockResponse().setBody("""{"status":true,"data":{"accessToken":"new-access","refreshToken":"new-refresh"},"message":null,"meta":null}"""))
        }
        server.enqueue(MockResponse().setResponseCode(401))

        // For a Completable, blockingGet returns the terminal error (or null on completion)
        // instead of throwing.
        val error = Completable.defer { api.profile(store.getAuthToken()).ignoreElement() }
            .retryCompletableWithUpdatedToken(store).blockingGet()

        assertTrue(error is IllegalStateException)
        assertEquals(7, server.requestCount)
    }

    @Test
    fun otherErrorsFailWithoutRefreshAndAForbiddenOneLogsOut() {
        server.enqueue(MockResponse().setResponseCode(404))
        // Mapping to Any and onErrorReturn turn the error into a value so its HttpException can be
        // read. A 404 triggers no refresh: one request, and the stored token is unchanged.
        assertEquals(404, (profile().map { it as Any }.onErrorReturn { it }.blockingGet() as HttpException).code())
        assertEquals(1, server.requestCount)
        assertEquals("old-access", store.storedAuth)

        var cleared = false
        val forbidden = HttpException(Response.error<Any>(418, "".toResponseBody(null)))
        val error = Single.error<Any>(forbidden).logOutUserIfRequired { cleared = true }.onErrorReturn { it }.blockingGet()
        assertSame(SilentException, error)
        assertTrue(cleared)
    }
}
