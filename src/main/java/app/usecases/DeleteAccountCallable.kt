/*
 * Clears the session through the session service, using the auth token read when call runs, and
 * returns the result cast unchecked to V.
 */
package app.usecases

import java.util.concurrent.Callable

class DeleteAccountCallable<V>(
        val deleteAccountUseCase: DeleteAccountUseCase
) : Callable<V> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): V {
        val authToken = deleteAccountUseCase.tokenRepository.getAuthToken()
        return deleteAccountUseCase.deleteUserAccountRepository.clearSession(authToken) as V
    }
}
