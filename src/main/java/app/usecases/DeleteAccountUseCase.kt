/*
 * Groups what account deletion and logout need: the session service, the auth token store and two
 * user stores. DeleteAccountCallable and LogoutAction reach into these fields directly.
 */
package app.usecases

import app.contracts.AuthTokenStore
import app.contracts.SessionService
import app.contracts.UserSessionData
import app.data.contracts.UserSession

class DeleteAccountUseCase(
        val deleteUserAccountRepository: SessionService,
        val tokenRepository: AuthTokenStore,
        val dataUserRepository: UserSessionData,
        val userRepository: UserSession
) {
    /** The signed-in user, as the screens read it. */
    val userSession get() = userRepository.user
}
