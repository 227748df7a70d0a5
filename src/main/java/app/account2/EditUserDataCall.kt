package app.account2

import java.util.concurrent.Callable

class EditUserDataCall(
    val editor: UserDataEditor,
    val name: String,
    val value: String
) : Callable<Any> {

    /**
     * Reads the auth token at call time, not at construction.
     */
    override fun call(): Any {
        return editor.editUserDataRepository.verifyPhoneCode(
            editor.tokenRepository.authToken,
            name,
            value
        )
    }
}
