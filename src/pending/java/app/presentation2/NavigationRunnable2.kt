/*
 * Action that resets the Facebook register state to Idle, then marks the user logged in.
 */
package app.presentation2

import app.state.RegisterState
import io.reactivex.functions.Action

class NavigationRunnable2(private val viewModel: LoginViewModel) : Action {
    override fun run() {
        viewModel.stateRegisterFacebook.value = RegisterState.Idle
        viewModel.registerUserUC.setUserIsLoggedIn()
    }
}
