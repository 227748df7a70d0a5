/*
 * Each emitted value triggers a driver answer update, followed by saving the order score.
 */
package app.score

import com.velrevo.presentation.views.fragments.score.DeliveryScoreFragment
import reactive.ValueConsumer

class DeliveryScoreResetConsumer(
    private val fragment: DeliveryScoreFragment
) : ValueConsumer<Unit> {

    override fun accept(obj: Unit?) {
        fragment.updateDriverAnswer()
        fragment.saveOrderScore()
    }
}
