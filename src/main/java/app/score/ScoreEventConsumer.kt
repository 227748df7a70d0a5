/*
 * Dispatches score events. A reset logs the product score as unfinished for the current order id,
 * then saves the score; a clear refreshes the driver answer; null and other events are ignored.
 */
package app.score

import app.events.ScoreEvents
import com.velrevo.presentation.views.fragments.score.DeliveryScoreFragment
import reactive.ValueConsumer

class ScoreEventConsumer(
    private val fragment: DeliveryScoreFragment
) : ValueConsumer<ScoreEvents.Event> {

    override fun accept(obj: ScoreEvents.Event?) {
        if (obj is ScoreEvents.Event.ScoreReset) {
            fragment.scoreService
                .logScoreNotFinished(
                    "Product score",
                    fragment.viewModel.positiveOrderScoreToSave.orderId.toString()
                )
            fragment.saveOrderScore()
        } else if (obj is ScoreEvents.Event.ScoreCleared) {
            fragment.updateDriverAnswer()
        }
    }
}
