/*
 * LiveData observer that settles a suspended step from the store list state. Success resumes the
 * coroutine with the stores, Error cancels it, and Loading or null leaves it waiting.
 */
package app.home2

import androidx.lifecycle.Observer
import app.process.ScreenEvent
import app.valvitec.PriteNoEventHandler
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import storelist.StoreListState

/**
 * The store step of the master home (PriteNoEventHandler kind 4, whose `viewModel` holds the
 * MasterHomeView): loading shows the empty shimmer state, the city's stores are shown and handed
 * on as ValidateDeepLinkInMasterHome, an error shows its message and ends the chain.
 */
class StoresObserver(
    private val continuation: CancellableContinuation<ScreenEvent>,
    private val handler: PriteNoEventHandler,
    private val event: ScreenEvent
) : Observer<StoreListState> {
    override fun onChanged(state: StoreListState?) {
        // The handler's viewModel must be a MasterHomeView, or the cast throws ClassCastException
        // on the first emission, null included.
        val view = handler.viewModel as MasterHomeView
        when (state) {
            is StoreListState.LoadingState -> view.showEmptyState()
            is StoreListState.Success -> {
                view.showStores(state.stores)
                // Only the first Success resumes the coroutine; later ones still refresh the
                // stores on screen.
                if (continuation.isActive) continuation.resume(ValidateDeepLinkInMasterHome(state.stores))
            }
            is StoreListState.Error -> {
                view.showTitle(state.message)
                // cancel on a continuation that has already completed has no effect.
                continuation.cancel()
            }
            null -> Unit
        }
    }
}
