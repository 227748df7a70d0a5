/*
 * Whatever value arrives, saves the current answers through submitAnswers, then moves from the
 * order status step to the delivery score step. The answers are stored before the screen changes.
 */
package app.score

import androidx.navigation.fragment.findNavController
import app.rx.Consumer2
import com.velrevo.R
import com.velrevo.presentation.views.fragments.score.OrderStatusScoreFragment

class OrderStatusDeliveryNavConsumer<T>(
    private val fragment: OrderStatusScoreFragment
) : Consumer2<T> {

    override fun accept(data: T) {
        fragment.submitAnswers()
        fragment.findNavController().navigate(
            R.id.action_orderStatusScoreFragment_to_deliveryScoreFragment,
            null
        )
    }
}
