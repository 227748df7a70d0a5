/*
 * Handles score events for the order status step. ScoreReset logs the delivery score as unfinished
 * for the order and republishes the positive score as SavePositiveRateOrder. ScoreCleared submits
 * the current answers, and any other event is ignored.
 */
package app.score

import app.events.ScoreEvents
import app.events.ScoreEvents.Event as ScoreEvent
import app.rx.Consumer2
import com.velrevo.presentation.views.fragments.score.OrderStatusScoreFragment

class OrderStatusEventConsumer<T>(
    private val fragment: OrderStatusScoreFragment
) : Consumer2<T> {

    override fun accept(data: T) {
        // The cast throws if something other than a ScoreEvent arrives.
        when (data as ScoreEvent) {
            is ScoreEvent.ScoreReset -> {
                fragment.service.logScoreNotFinished(
                    "Deliveryman score",
                    fragment.presenter.positiveOrderScoreToSave.orderId.toString()
                )
                ScoreEvents.scoreSubject.onNext(
                    ScoreEvent.SavePositiveRateOrder(
                        fragment.presenter.positiveOrderScoreToSave
                    )
                )
            }
            is ScoreEvent.ScoreCleared -> {
                fragment.submitAnswers()
            }
            else -> Unit
        }
    }
}
