/*
 * Each emission is unwrapped with getContentIfNotHandled, and a null result is ignored. Success
 * passes control to the handler's awaitBanners, which removes observers before resuming.
 * RedirectToSearch and Error cancel instead and rely on PriteNoDetailCancelHandler to remove them.
 * Loading shows the empty state and keeps the step suspended.
 */
package app.valvitec

import androidx.lifecycle.Observer
import kotlinx.coroutines.CancellableContinuation
import app.util.Event
import app.state.PriteNoState
import app.process.ScreenEvent

/**
 * Turns PriteNoState emissions into view calls and either resumes with the banners event or
 * cancels the flow.
 */
class PriteNoDetailObserver(
    val continuation: CancellableContinuation<ScreenEvent>,
    val handler: PriteNoEventHandler,
    val event: ScreenEvent
) : Observer<Event<PriteNoState>> {

    override fun onChanged(state: Event<PriteNoState>?) {
        when (val currentState = state?.getContentIfNotHandled() ?: return) {

            is app.state.PriteNoState.RedirectToSearch -> {
                (handler.view as PriteNoView).showErrorMessage(currentState.priteNoName)
                // Cancelling runs PriteNoDetailCancelHandler, which removes this observer.
                continuation.cancel()
            }

            is app.state.PriteNoState.Success -> {
                with(handler.view as PriteNoView) {
                    showPriteNoDetail(currentState.priteNoDetail)

                    // showMainChannel is called only when the detail has a main channel. Nothing
                    // hides it when the channel is absent.
                    if (currentState.priteNoDetail.mainChannel != null) {
                        showMainChannel()
                    }
                }

                // departmentId comes from the loaded detail, while priteNoId comes from the
                // triggering event. The cast holds because kind 1 only attaches this observer for
                // LoadPriteNoDetails.
                handler.awaitBanners(continuation, currentState.priteNoDetail.departmentId,
                    (event as LoadPriteNoDetails).priteNoId)
            }
            is app.state.PriteNoState.Error -> {
                (handler.view as PriteNoView).showError(currentState.message, currentState.textButton)
                // Cancelling here ends the flow instead of moving on to banners. The cancel
                // handler then removes this observer.
                continuation.cancel()
            }
            is app.state.PriteNoState.Loading -> {
                (handler.view as PriteNoView).showEmptyState()
            }

        }
    }


}
