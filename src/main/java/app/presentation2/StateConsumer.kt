/*
 * On each value, posts the InitUI step carrying the stored task; postValue allows calls from
 * background threads.
 */
package app.presentation2

import app.state.InitStepState

class StateConsumer<T : Any>(private val viewModel: BannerVideoViewModel, private val source: task.Task) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        viewModel._bannerVideoStateLiveData.postValue(InitStepState.InitUI(source))
    }
}
