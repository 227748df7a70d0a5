package app.events

import ht.PublishSubject

object FreeDeliveryMessageEvents {
    val freeDeliverySubject: PublishSubject<Event> = PublishSubject.create()

    sealed class Event {
        data class ShowFreeDeliveryMessageComponent(val isShown: Boolean) : Event()
    }
}
