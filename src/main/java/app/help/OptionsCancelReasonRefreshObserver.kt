/*
 * LiveData observer with the same body as OptionsCancelReasonObserver: each event with non-null
 * content cancels the fragment's order again.
 */
package app.help

import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.presentation.views.fragments.helpcenter.OptionsCancelFragment

/**
 * Retry on the error sheet sends the cancellation again with the same reason.
 */
class OptionsCancelReasonRefreshObserver(private val fragment: OptionsCancelFragment) : Observer<Event<Unit>> {
    override fun onChanged(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        // selectedPosition is read at retry time, so the reason sent is whatever position the
        // fragment holds then.
        fragment.cancelService.cancelOrder(fragment.orderId, fragment.selectedPosition.toLong())
    }
}
