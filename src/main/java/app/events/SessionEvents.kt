/*
 * Broadcasts session start and end through one public PublishSubject, and each post helper emits a
 * singleton object, so every start or end event is the same instance.
 */
package app.events

import io.reactivex.subjects.PublishSubject

object SessionEvents {
    val rxAddressEvents: PublishSubject<SessionEvent> = PublishSubject.create()

    fun postSessionStarted() {
        rxAddressEvents.onNext(SessionEvent.SessionStarted)
    }

    fun postSessionEnded() {
        rxAddressEvents.onNext(SessionEvent.SessionEnded)
    }

    sealed class SessionEvent {
        object SessionStarted : SessionEvent()
        object SessionEnded : SessionEvent()
    }
}
