/*
 * When run, clears the stored user info through the user session held by DeleteAccountUseCase.
 */
package app.usecases

import io.reactivex.functions.Action as a_2

class LogoutAction(
    val deleteAccountUseCase: DeleteAccountUseCase
) : a_2 {
    override fun run() {
        deleteAccountUseCase.userRepository.clearUserInfo()
    }
}
