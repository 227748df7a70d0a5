/*
 * Rx Action that sets the loading flag, then posts StartupDone, usable from any thread.
 */
package app.home

import io.reactivex.functions.Action
import app.state.StartupState

class StartLoadingAction(
    private val viewModel: HomeStoreStateViewModel
) : Action {

    override fun run() {
        viewModel.loadingFlag.set(true)
        viewModel.homeStoreStateLiveData.postValue(StartupState.StartupDone)
    }
}
