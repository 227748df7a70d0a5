/*
 * A Consumer of Disposable that posts InitProcess for the given task to BannerVideoViewModel's
 * state live data. It uses postValue, so any thread may call it.
 */
package app.presentation2

import app.state.InitStepState
import task.Task
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class StateSuccessConsumer<T>(private val viewModel: BannerVideoViewModel, private val requestSource: Task) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        viewModel._bannerVideoStateLiveData.postValue(
            InitStepState.InitProcess(
                requestSource
            )
        )
    }
}
