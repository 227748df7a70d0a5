package app.score

import app.analytics.events.ScoreEventLogger
import app.events.ScoreEvents
import com.velrevo.presentation.views.fragments.score.DeliveryScoreFragment
import reactive.ValueConsumer

class ScoreEventConsumer(
    private val fragment: DeliveryScoreFragment
) : ValueConsumer<ScoreEvents.ScoreEvent> {

    override fun accept(obj: ScoreEvents.ScoreEvent?) {
        // A reset logs the score as unfinished for this order and then saves; a clear only updates
        // the driver answer.
        if (obj is ScoreEvents.ScoreEvent.ScoreReset) {
            (fragment.scoreServiceLazy.value as ScoreEventLogger)
                .logScoreNotFinished(
                    "Product score",
                    fragment.viewModel.order.orderId.toString()
                )
            DeliveryScoreFragment.saveOrderScore(fragment)
        } else if (obj is ScoreEvents.ScoreEvent.ScoreCleared) {
            DeliveryScoreFragment.updateDriverAnswer(fragment)
        }
    }
}
