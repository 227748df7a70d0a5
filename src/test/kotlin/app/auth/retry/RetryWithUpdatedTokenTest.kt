package app.auth.retry

import app.contracts.AuthTokenStore
import app.network.api2.TokenApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.login.LegacyResponse
import com.velrevo.data.models.token.TokenRequest
import com.velrevo.data.models.token.TokenResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header

class RetryWithUpdatedTokenTest {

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
        override fun fetchToken(): Single<ServerResponseApiV2<TokenResponse>> = tokenApi.refreshToken(TokenRequest(storedLegacy))
        override fun fetchLegacyToken(): Single<ServerResponseApiV2<LegacyResponse>> = Single.error(IllegalStateException("no legacy"))
        override fun setLegacyToken(token: String) { storedLegacy = token }
    }

    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun unauthorizedCallIsRetriedWithTheRefreshedTokenWhichIsStored() {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val store = MemoryTokenStore(retrofit.create(TokenApi::class.java))
        val api = retrofit.create(ProfileApi::class.java)
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"status":true,"data":{"accessToken":"new-access","refreshToken":"new-refresh"},"message":null,"meta":null}"""))
        server.enqueue(MockResponse().setBody("ok"))

        val body = Single.defer { api.profile(store.getAuthToken()) }
            .retryWithUpdatedToken(store)
            .blockingGet()

        assertEquals("ok", body.string())
        assertEquals("old-access", server.takeRequest().getHeader("Authorization"))
        val refresh = server.takeRequest()
        assertEquals("/2.0/token/refresh-token", refresh.path)
        assertTrue(refresh.body.readUtf8().contains("\"refreshToken\":\"old-refresh\""))
        assertEquals("new-access", server.takeRequest().getHeader("Authorization"))
        assertEquals("new-access", store.storedAuth)
        assertEquals("new-refresh", store.storedLegacy)
    }
}
