/*
 * On error, resets Facebook registration to idle and reports the failure to the registration use
 * case.
 */
package app.presentation2

import app.state.RegisterState

class ErrorConsumer<T : Any>(private val viewModel: LoginViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(e: T) {
        viewModel.stateRegisterFacebook.value = RegisterState.RegisterIdle
        viewModel.registerUserUC.onFailure()
    }
}
