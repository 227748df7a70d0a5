/*
 * Rx consumer that receives a Disposable and posts RegisterLoading to stateRegisterFacebook.
 * Because it uses postValue, it can run off the main thread.
 */
package app.presentation2

import app.state.RegisterState
import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2

internal class LoadingStartConsumer2<T> (private val viewModel: LoginViewModel) : d_2<T> where T : c_2 {

    override fun accept(disposable: T) {
        viewModel.stateRegisterFacebook.postValue(RegisterState.RegisterLoading)
    }
}
