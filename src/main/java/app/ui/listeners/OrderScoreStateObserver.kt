/*
 * Fills the order score card from the last order awaiting review, and hides the card for any other
 * LastOrderState. Values that are not an Event, or for which getContentIfNotHandled returns null,
 * are skipped.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.components.OrderScoreComponent
import app.review.LastOrderState
import app.util.Event
import views.ViewVisibility

class OrderScoreStateObserver<T>(private val component: OrderScoreComponent) : Observer<T> {

    override fun onChanged(t: T) {
        (t as? Event<*>)
            ?.getContentIfNotHandled()
            ?.let { it as LastOrderState }
            ?.let { state ->
                when (state) {
                    is LastOrderState.Success -> state.let { it as LastOrderState.Success }
                            .also { success ->
                                component.apply {
                                    // The id is read twice. As an Int it falls back to 0, but as a
                                    // Long it throws NumberFormatException for a non-numeric id.
                                    // For example, "3000000000" passes 0 here but sets orderId to
                                    // 3000000000.
                                    OrderScoreComponent.onOrderScoreChanged(this, success.lastOrderForReview.id.toIntOrNull() ?: 0)
                                    orderId = success.lastOrderForReview.id.toLong()
                                    OrderScoreComponent.updateDescription(this, success.lastOrderForReview.managementDate)
                                }
                            }
                    else -> ViewVisibility.gone(component)
                }
            }
    }
}
