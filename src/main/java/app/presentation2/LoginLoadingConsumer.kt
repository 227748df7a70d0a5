/*
 * Marks registration as loading with postValue, which can be called from any thread.
 */
package app.presentation2

import app.rx.Consumer2
import app.state.RegisterState

class LoginLoadingConsumer<T>(val viewModel: RegisterViewModel) : Consumer2<T> {
    override fun accept(t: T) {
        viewModel.stateRegister.postValue(RegisterState.RegisterLoading)
    }
}
