/*
 * After a failed step, resets registerState to idle and then runs the use case's onFinished
 * callback.
 */
package app.presentation2

import app.rx.Consumer2
import app.state.RegisterState

class LoginErrorConsumer<T>(val viewModel: RegisterViewModel) : Consumer2<T> {
    override fun accept(t: T) {
        viewModel.registerState.setValue(RegisterState.RegisterIdle)
        viewModel.registerUserUC.onFinished.invoke()
    }
}
