/*
 * When a subscription starts, posts RegisterLoading with postValue, so the state can be set from
 * any thread.
 */
package app.account3

import app.state.RegisterState
import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2

class LoadingConsumer<T> (
    private val viewModel: RegisterViewModel
) : d_2<T> {

    override fun accept(t: T) {
        t as c_2

        viewModel.registerState.postValue(RegisterState.RegisterLoading)
    }

}
