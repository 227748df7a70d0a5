/*
 * On each value, refreshes the driver answer first, then saves the order score, in that order.
 */
package app.score

import com.velrevo.presentation.views.fragments.score.DeliveryScoreFragment
import reactive.ValueConsumer

class DeliveryScoreReloadConsumer(
    private val fragment: DeliveryScoreFragment
) : ValueConsumer<Unit> {

    override fun accept(obj: Unit?) {
        fragment.updateDriverAnswer()
        fragment.saveOrderScore()
    }
}
