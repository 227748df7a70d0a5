/*
 * A process-wide bus of navigation events. PublishSubject replays nothing, so a subscriber
 * receives only the events posted after it subscribes.
 */
package events

import io.reactivex.subjects.PublishSubject

/**
 * Screen navigation events that other screens listen to (HomeStoreActivity posts HomeStoreResumed
 * when the store home is in the foreground again).
 */
object NavigationEvents {
    val rxEvent: PublishSubject<Event> = PublishSubject.create()

    sealed class Event {
        object HomeStoreResumed : Event()
    }
}
