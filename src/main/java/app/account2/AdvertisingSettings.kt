package app.account2

import app.contracts.AuthTokenStore
import io.reactivex.Completable
import myaccount.PhoneCodeRepository

/**
 * Groups the advertising flag getter and setter with the repositories they work with.
 */
class AdvertisingSettings(
    val isAdvertisingEnabled: () -> Boolean,
    val setAdvertisingPreference: (enabled: Boolean) -> Unit,
    val tokenRepository: AuthTokenStore,
    val advertisingRepository: PhoneCodeRepository
) {
    /**
     * Sends the choice with the current token and keeps it once the server has taken it.
     */
    fun activateAdvertising(enabled: Boolean): Completable = Completable.defer {
        advertisingRepository.requestPhoneCode(tokenRepository.getAuthToken(), enabled)
    }.doOnComplete { setAdvertisingPreference(enabled) }
}
