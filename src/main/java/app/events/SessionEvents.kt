package app.events

import io.reactivex.subjects.PublishSubject

object SessionEvents {
    private val sessionSubject: PublishSubject<Event> = PublishSubject.create()

    fun postSessionEnded() {
        sessionSubject.onNext(Event.SessionEnded)
    }

    sealed class Event {
        object SessionStarted : Event()
        object SessionEnded : Event()
    }
}
