package app.account2

import app.contracts.AuthTokenStore
import myaccount.PhoneCodeRepository

/**
 * Groups the advertising flag getter and setter with the repositories they work with.
 */
class AdvertisingSettings(
    val isAdvertisingEnabled: () -> Boolean,
    val setAdvertisingPreference: (enabled: Boolean) -> Unit,
    val tokenRepository: AuthTokenStore,
    val advertisingRepository: PhoneCodeRepository
)
