package app.account3

import app.state.RegisterState
import io.reactivex.functions.Action

class InvokeCallbackAction(val viewModel: RegisterViewModel) : Action {
  override fun run() {
    // Resets the registration state to idle before the session is marked as logged in.
    viewModel.registerState.value = RegisterState.RegisterIdle
    viewModel.registerUserUC.setUserIsLoggedIn()
  }
}
