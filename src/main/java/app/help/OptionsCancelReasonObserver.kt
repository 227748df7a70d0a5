/*
 * LiveData observer that cancels the fragment's order through cancelService once for each event
 * whose content is not null.
 */
package app.help

import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.presentation.views.fragments.helpcenter.OptionsCancelFragment

/**
 * A confirmed sheet cancels the order with the chosen reason.
 */
class OptionsCancelReasonObserver(private val fragment: OptionsCancelFragment) : Observer<Event<Unit>> {
    override fun onChanged(event: Event<Unit>) {
        event.getContentIfNotHandled() ?: return
        // The reason sent is selectedPosition widened to Long, so position 2 is sent as 2L.
        fragment.cancelService.cancelOrder(fragment.orderId, fragment.selectedPosition.toLong())
    }
}
