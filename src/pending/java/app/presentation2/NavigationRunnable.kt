/*
 * On completion, resets the register state to idle, then calls the register use case's onSuccess.
 */
package app.presentation2

import io.reactivex.functions.Action

class NavigationRunnable(private val viewModel: RegisterViewModel) : Action {

    override fun run() {
        viewModel.registerState.value = RegisterState.RegisterIdle
        viewModel.registerUserUC.onSuccess()
    }
}
