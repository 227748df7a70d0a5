/*
 * Builds UserPrivacyPolicyUseCase on a ChannelsRemoteSource stub that records the two arguments of
 * fetchChannels and answers with a given Completable, plus fixed token and country providers and a
 * throwing SessionInfo. The tests check how a failed fetch is mapped and which values are sent
 * with it. sent is a fresh list per test instance, so each assertion sees only its own call.
 */
package app.usecases

import app.contracts.AccessTokenProvider
import app.contracts.AuthTokenStore
import app.data.contracts.ChannelsRemoteSource
import app.error.exception.BusinessException
import app.exception.EmptyException
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.UserPolicyOutdatedError
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionInfo
import user.policy.UserPolicyOutdatedException

/**
 * The policy check turns an outdated-policy business error into UserPolicyOutdatedException (the
 * splash and login stop on it) and any other failure into EmptyException.
 */
@RunWith(RobolectricTestRunner::class)
class UserPrivacyPolicyUseCaseTest {

    private val sent = mutableListOf<String>()

    private fun useCase(result: Completable): UserPrivacyPolicyUseCase {
        val policies = object : ChannelsRemoteSource {
            override fun fetchChannels(countryCode: String, warehouseId: String): Completable {
                // The assertions show the first argument arrives as the auth token and the second
                // as the country code.
                sent += listOf(countryCode, warehouseId)
                return result
            }

            override fun fetchChannelStories(idChannel: String, countryCode: String, warehouseId: String) = result
        }
        val country = object : AccessTokenProvider {
            override fun getAccessToken(): String? = "co"
        }
        // Every other AuthTokenStore method delegates to a throwing proxy, so only getAuthToken
        // may be used by the check.
        val token = object : AuthTokenStore by NoSession.stub<AuthTokenStore>() {
            override fun getAuthToken(): String = "Bearer t"
        }
        // Any call on SessionInfo throws, so both checks must complete without consulting it.
        return UserPrivacyPolicyUseCase(policies, country, NoSession.stub<SessionInfo>(), token)
    }

    @Test
    fun outdatedPolicyBecomesUserPolicyOutdatedException() {
        // The outdated-policy error carries the text that the resulting
        // UserPolicyOutdatedException must hold.
        val error = BusinessException(listOf(UserPolicyOutdatedError("409", "t", "c", "new policy")))
        useCase(Completable.error(error)).validatePrivacyPolicy(null)
            .test().assertError(UserPolicyOutdatedException("new policy"))
        // token first, then the stored country code when none is given
        assertEquals(listOf("Bearer t", "co"), sent)
    }

    @Test
    fun otherFailuresBecomeEmptyException() {
        val error = BusinessException(listOf(GeneralError("409", "t", "c", "x")))
        // An explicit country code replaces the stored one. A business error other than the
        // outdated-policy one maps to EmptyException.
        useCase(Completable.error(error)).checkPrivacyPolicy("mx").test().assertError(EmptyException)
        assertEquals(listOf("Bearer t", "mx"), sent)
    }
}
