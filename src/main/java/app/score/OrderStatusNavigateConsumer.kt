/*
 * Does the same as the delivery navigation consumer: it submits the answers, then navigates from
 * order status to delivery score, ignoring the value.
 */
package app.score

import androidx.navigation.fragment.findNavController
import app.rx.Consumer2
import com.velrevo.R
import com.velrevo.presentation.views.fragments.score.OrderStatusScoreFragment

class OrderStatusNavigateConsumer<T>(private val fragment: OrderStatusScoreFragment) : Consumer2<T> {

    override fun accept(data: T) {
        fragment.submitAnswers()
        fragment.findNavController().navigate(
            R.id.action_orderStatusScoreFragment_to_deliveryScoreFragment,
            null
        )
    }
}
