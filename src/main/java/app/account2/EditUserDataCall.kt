/*
 * Callable that builds a fresh verifyPhoneCode Completable on every call, sending the editor's
 * current token and both strings; updatePassword defers it.
 */
package app.account2

import io.reactivex.Completable
import java.util.concurrent.Callable

class EditUserDataCall(
    val editor: UserDataEditor,
    val name: String,
    val value: String
) : Callable<Completable> {

    override fun call(): Completable {
        return editor.editUserDataRepository.verifyPhoneCode(
            editor.tokenRepository.getAuthToken(),
            name,
            value
        )
    }
}
