/*
 * On any error it receives, resets registerState to idle and still marks the user as logged in
 * through registerUserUC.
 */
package app.account3

import app.state.RegisterState
import io.reactivex.functions.Consumer as d_2

class CheckoutErrorConsumer<T> (
    private val viewModel: RegisterViewModel
) : d_2<T> {

    override fun accept(t: T) {
        t as Throwable

        viewModel.registerState.value = RegisterState.RegisterIdle
        viewModel.registerUserUC.setUserIsLoggedIn.invoke()
    }

}
