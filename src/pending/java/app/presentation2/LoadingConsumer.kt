/*
 * On each value, posts Checking to the view model's loading state.
 */
package app.presentation2

import app.state.UpdateResult

class LoadingConsumer<T : Any>(private val viewModel: LegacyLoginViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(c: T) {
        viewModel.loadingState.postValue(UpdateResult.Checking)
    }
}
