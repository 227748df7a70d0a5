/*
 * Holds one PublishSubject telling listeners whether the free-delivery message component should
 * show.
 */
package app.events

import io.reactivex.subjects.PublishSubject

object FreeDeliveryMessageEvents {
    val freeDeliverySubject: PublishSubject<Event> = PublishSubject.create()

    sealed class Event {
        data class ShowFreeDeliveryMessageComponent(val isShown: Boolean) : Event()
    }
}
