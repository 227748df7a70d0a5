/*
 * A Consumer of Disposable, the type doOnSubscribe takes. On each call it posts InitListeners for
 * the given task to BannerVideoViewModel's state live data, and postValue allows calls from any
 * thread.
 */
package app.presentation2

import app.state.InitStepState
import task.Task
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class StateLoadingConsumer<T>(private val viewModel: BannerVideoViewModel, private val requestSource: Task) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        viewModel._bannerVideoStateLiveData.postValue(
            InitStepState.InitListeners(
                requestSource
            )
        )
    }
}
