package app.account2

import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import coupon.mapping.ProviderImpl
import myaccount.UserProfileRepository

/**
 * Shared dependencies for the account edit actions and error mappers.
 */
class UserDataEditor(
    val editUserDataRepository: UserProfileRepository,
    val userRepository: UserSession,
    val tokenRepository: AuthTokenStore,
    val mapPhoneNumberData: ProviderImpl
)
