/*
 * Hands the component's order to the positive-rating flow. It hides the card and publishes a
 * StartPositiveRate event carrying the modal message string, the component's description and the
 * order id.
 */
package app.ui.listeners

import com.velrevo.R
import com.velrevo.presentation.views.components.OrderScoreComponent
import io.reactivex.functions.Consumer
import app.state.RatingState
import app.util.Event
import views.ViewVisibility

class OrderScoreMessageShower<T>(
    private val component: OrderScoreComponent
) : Consumer<T> {
    override fun accept(t: T) {
        // Nothing happens until OrderScoreStateObserver has set orderId from a loaded order.
        component.orderId?.let { orderId ->
            ViewVisibility.gone(component)
            component.orderScoreState.value = Event(
                    RatingState.StartPositiveRate(
                            component.context.getString(R.string.order_score_modal_message),
                            component.description,
                            orderId
                    )
            )
        }
    }
}
