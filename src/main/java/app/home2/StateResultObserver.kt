/*
 * Shows the store loading state on the view model, cast to MasterHomeView, and resumes a waiting
 * coroutine with the next screen event. Loading only shows the empty state and does not resume.
 * Error shows the message and resumes with the given result. Success shows the stores and resumes
 * with a deep link validation event that carries them.
 */
package app.home2

import androidx.lifecycle.Observer
import app.valvitec.PriteNoEventHandler
import app.process.ScreenEvent
import app.store.state.StoreState
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StateResultObserver<T>(
    private val continuation: Continuation<ScreenEvent>,
    private val viewRef: PriteNoEventHandler,
    private val result: ScreenEvent
) : Observer<StoreState> {
    override fun onChanged(state: StoreState) {
        (viewRef.viewModel as MasterHomeView).apply {
            when (state) {
                is StoreState.Loading -> showEmptyState()
                is StoreState.Error -> {
                    showTitle(state.message)
                    // A continuation may be resumed only once, so only the first Error or Success
                    // state this observer receives can complete the wait.
                    continuation.resume(result)
                }
                is StoreState.Success -> {
                    showStores(state.stores)
                    continuation.resume(ValidateDeepLinkInMasterHome(state.stores))
                }
            }
        }
    }
}
