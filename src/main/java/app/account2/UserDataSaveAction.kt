/*
 * Completion action that passes the captured string to the session's saveToken.
 */
package app.account2

import io.reactivex.functions.Action

class UserDataSaveAction(
    val editor: UserDataEditor,
    val value: String
) : Action {

    override fun run() {
        editor.userRepository.saveToken(value)
    }
}
