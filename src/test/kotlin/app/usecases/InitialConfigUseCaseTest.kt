/*
 * Stubs AppVersionService and an AccessTokenProvider to check validateVersion. The value from the
 * provider is sent as the country code, and the update type comes back unwrapped from the payload
 * inside the V3 response.
 */
package app.usecases

import app.contracts.AccessTokenProvider
import app.contracts.AppVersionService
import com.velrevo.data.models.common.ObjectResponseApiV3
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.splash.VersionResponse
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The splash asks for an optional or forced update from the type of the version payload, which
 * validateVersion unwraps; the request carries the stored country code.
 */
@RunWith(RobolectricTestRunner::class)
class InitialConfigUseCaseTest {

    @Test
    fun validateVersionUnwrapsTheUpdateTypeForTheStoredCountry() {
        // Records the country code getAppVersion receives, so the second assertion can check it.
        var asked: String? = null
        val versions = object : AppVersionService {
            override fun getAppVersion(countryCode: String): Single<ServerResponseApiV3Single<VersionResponse>> {
                asked = countryCode
                // Only the third argument, "force", is checked, as the type read back at the end.
                val payload = VersionResponse("Update", "A new version", "force")
                return Single.just(ServerResponseApiV3Single(ObjectResponseApiV3("version", "1", payload, null), null))
            }

            override fun getFirstAccessApp() = false
            override fun setFirstAccessApp(isFirstTime: Boolean) {}
        }
        val country = object : AccessTokenProvider {
            // The string returned here is what the use case passes to getAppVersion as
            // countryCode, as the second assertion shows.
            override fun getAccessToken(): String? = "co"
        }

        // blockingGet unwraps the Single. type is read from the returned payload.
        val type = InitialConfigUseCase(versions, country).validateVersion().blockingGet().type

        assertEquals("force", type)
        assertEquals("co", asked)
    }
}
