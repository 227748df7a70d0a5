package app.usecases

import session.SessionInfo
import app.auth.retry.retryCompletableWithUpdatedToken
import com.velrevo.data.models.errors.UserPolicyOutdatedError
import app.exception.EmptyException
import io.reactivex.Completable
import app.error.exception.BusinessException
import user.policy.UserPolicyOutdatedException
import app.contracts.AccessTokenProvider
import app.contracts.AuthTokenStore
import app.data.contracts.ChannelsRemoteSource

/**
 * Check if the user has outdated privacy policies and also accept the privacy policies.
 */
class UserPrivacyPolicyUseCase(
    private val userPrivacyPolicyRepository: ChannelsRemoteSource,
    private val countryCodeRepository: AccessTokenProvider,
    private val defaultEventPropertiesRepository: SessionInfo,
    private val tokenRepository: AuthTokenStore
) {

    /**
     * Verify if there is policies that are outdated.
     */
    fun checkPrivacyPolicy(countryCode: String? = null): Completable {
        // The token and country code are read once when this method runs, not on each retry. When
        // countryCode is null, getAccessToken supplies the value.
        return userPrivacyPolicyRepository
            .fetchChannels(
                tokenRepository.getAuthToken(),
                countryCode ?: countryCodeRepository.getAccessToken().orEmpty()
            )
            .retryCompletableWithUpdatedToken(tokenRepository)
            .onErrorResumeNext {
                // Every error that survives the token retry is replaced. UserPolicyOutdatedError
                // becomes UserPolicyOutdatedException. With several such errors the last one's detail
                // wins. Anything else becomes EmptyException.
                var exception: Throwable = EmptyException
                if (it is BusinessException) {
                    it.errors.forEach { error ->
                        when (error) {
                            is UserPolicyOutdatedError -> {
                                exception = UserPolicyOutdatedException(error.detail)
                            }
                        }
                    }
                }
                Completable.error(exception)
            }
    }

    /**
     * The callers' name for [checkPrivacyPolicy].
     */
    fun validatePrivacyPolicy(countryCode: String? = null): Completable = checkPrivacyPolicy(countryCode)

    /**
     * Accept the policies.
     */
    fun acceptPrivacyPolicy(countryCode: String? = null): Completable {
        // Unlike the check, errors here pass through unchanged after the token retry. The device
        // id is sent with the request.
        return userPrivacyPolicyRepository
            .fetchChannelStories(
                tokenRepository.getAuthToken(),
                countryCode ?: countryCodeRepository.getAccessToken().orEmpty(),
                defaultEventPropertiesRepository.deviceId
            )
            .retryCompletableWithUpdatedToken(tokenRepository)
    }

}
