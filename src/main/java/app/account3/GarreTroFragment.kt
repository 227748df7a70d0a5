/*
 * An RxJava Action that first sets the register state to idle and then marks the user as logged
 * in.
 */
package app.account3

import app.state.RegisterState
import io.reactivex.functions.Action

/**
 * Runs once the privacy policy of a new login is confirmed: the form goes idle and the session is
 * marked as logged in.
 */
class GarreTroFragment(private val viewModel: RegisterViewModel) : Action {
    override fun run() {
        viewModel.registerState.value = RegisterState.RegisterIdle
        viewModel.registerUserUC.setUserIsLoggedIn()
    }
}
