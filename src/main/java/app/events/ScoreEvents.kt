/*
 * Bus for the order-score screens. One PublishSubject takes events from post(),
 * postUpdateProgress() or direct emission. Subscribers read it through the hidden scoreEvents view
 * and receive only events sent after they subscribe.
 */
package app.events

import com.velrevo.domain.models.orderScore.OrderProducts
import com.velrevo.presentation.models.orderScore.PositiveOrderScoreModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

object ScoreEvents {
    private var rxScoreEvents: PublishSubject<Event> = PublishSubject.create()
    val scoreEvents: Observable<Event>
        get() = rxScoreEvents.hide()

    /** The subject the score screens post their events to. */
    val scoreSubject: PublishSubject<Event>
        get() = rxScoreEvents

    /**
     * Emits any Event as given, and postUpdateProgress is a shorthand for the UpdateProgress case.
     */
    fun post(event: Event) {
        rxScoreEvents.onNext(event)
    }

    fun postUpdateProgress(progress: Int) {
        rxScoreEvents.onNext(Event.UpdateProgress(progress))
    }

    sealed class Event {
        object ScoreCleared : Event()
        object ScoreReset : Event()
        data class ShowNegativeScoreComponent(val isShown: Boolean) : Event()
        data class UpdateProgress(val progress: Int) : Event()
        /**
         * The comment, product list and other reasons may each be null, so subscribers must handle
         * their absence.
         */
        data class SaveNegativeRateOrder(
            val orderId: Long,
            val comment: String?,
            val orderProducts: List<OrderProducts>?,
            val otherReason: List<String>?
        ) : Event()

        data class SavePositiveRateOrder(val orderScoreToSaveModel: PositiveOrderScoreModel) : Event()
    }
}
