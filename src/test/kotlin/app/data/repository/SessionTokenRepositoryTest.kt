/*
 * Checks how SessionTokenRepository stores tokens in the userPreferences file of the Robolectric
 * application. Its TokenApi is a proxy that throws on any call, so only the preference-backed
 * paths can run and any network fetch fails the test.
 */
package app.data.repository

import android.content.Context
import app.network.api2.TokenApi
import app.prefs2.UserPreferences
import app.signing.RequestSigner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SessionTokenRepositoryTest {

    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("userPreferences", Context.MODE_PRIVATE)

    private val tokenApi = Proxy.newProxyInstance(
        TokenApi::class.java.classLoader, arrayOf(TokenApi::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as TokenApi

    private val repository = SessionTokenRepository(UserPreferences(preferences), tokenApi, RequestSigner())

    @Test
    fun authTokenIsEmptyBeforeLoginAndReadBackAfterItIsSet() {
        // Before any token is set, the repository reads back an empty string rather than null.
        assertEquals("", repository.getAuthToken())
        repository.setAuthToken("access-1")
        assertEquals("access-1", repository.getAuthToken())
        // A new repository over the same file sees the stored token.
        assertEquals("access-1", SessionTokenRepository(UserPreferences(preferences), tokenApi, RequestSigner()).getAuthToken())
    }

    @Test
    fun legacyTokenIsKeptAsTheRefreshToken() {
        repository.setLegacyToken("legacy-9")
        // setLegacyToken writes UserPreferences.refreshToken and leaves the auth token unset.
        assertEquals("legacy-9", UserPreferences(preferences).refreshToken)
        assertEquals("", repository.getAuthToken())
    }
}
