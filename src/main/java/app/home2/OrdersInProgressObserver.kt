/*
 * LiveData observer that completes one suspended step: it updates the PromptView, then resumes the
 * waiting coroutine with the same ScreenEvent it was built with.
 */
package app.home2

import androidx.lifecycle.Observer
import app.process.ScreenEvent
import app.valvitec.PriteNoEventHandler
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import orderstate.NavigationEvent

/**
 * The orders-in-progress step (PriteNoEventHandler kind 3): with no order in progress the
 * shortcut is removed from the home list, otherwise it is shown for the event; the step then
 * passes its event on.
 */
class OrdersInProgressObserver(
    private val continuation: CancellableContinuation<ScreenEvent>,
    private val handler: PriteNoEventHandler,
    private val event: ScreenEvent
) : Observer<NavigationEvent> {
    override fun onChanged(navigationEvent: NavigationEvent?) {
        // The cast throws ClassCastException if the handler's view is not a PromptView.
        val view = handler.view as PromptView
        if (navigationEvent == null || navigationEvent == NavigationEvent.None) view.showPrompt() else view.showMessage(navigationEvent)
        // isActive guards later emissions, because resuming a continuation that was already
        // resumed throws IllegalStateException.
        if (continuation.isActive) continuation.resume(event)
    }
}
