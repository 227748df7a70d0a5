/*
 * Rx Consumer that ignores the emitted value and posts InitUiStep with the stored event; postValue
 * allows any calling thread.
 */
package app.home

import task.Task as b_2
import io.reactivex.functions.Consumer
import app.state.StartupState

class PostLoadingConsumer<T>(
    private val viewModel: HomeStoreStateViewModel,
    private val event: b_2
) : Consumer<T> {

    override fun accept(ignore: T?) {
        viewModel.homeStoreStateLiveData.postValue(StartupState.InitUiStep(event))
    }
}
