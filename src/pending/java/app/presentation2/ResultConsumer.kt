/*
 * Ignores the login result's content and posts Dismissed to the owner's stateLoginEmail for any
 * result.
 */
package app.presentation2

import app.login.LoginResult
import app.state.ReturnState
import io.reactivex.functions.Consumer

class ResultConsumer(private val owner: LoginViewModel) : Consumer<LoginResult> {
    override fun accept(it: LoginResult) {
        owner.stateLoginEmail.postValue(ReturnState.Dismissed)
    }
}
