/*
 * Two separate PublishSubjects route shelf navigation: shelfSubject carries shelf, banner-list and
 * story openings, and rxStoreEvent carries store-home openings. openDepartment posts to the store
 * stream and openShelves to the shelf stream, so a listener must subscribe to the stream that
 * matches the helper used.
 */
package app.events

import android.os.Bundle
import io.reactivex.subjects.PublishSubject

object ShelfEvents {
    var shelfSubject: PublishSubject<Event> = PublishSubject.create()

    /** Store home events: open the departments tab, a department or the banner list. */
    val rxStoreEvent: PublishSubject<StoreEvent> = PublishSubject.create()

    fun openDepartment(bundle: Bundle) {
        rxStoreEvent.onNext(StoreEvent.OpenDepartment(bundle))
    }

    fun openShelves(bundle: Bundle) {
        shelfSubject.onNext(Event.OpenShelves(bundle))
    }

    sealed class Event {
        data class OpenShelves(val bundle: Bundle) : Event()
        object ShelvesReset : Event()
        data class OpenBannerList(val bundle: Bundle) : Event()
        /**
         * ChannelSelectAction posts this with the selected channel's id.
         */
        data class OpenStories(val channelId: Long) : Event()
    }

    sealed class StoreEvent {
        object OpenDepartments : StoreEvent()
        data class OpenDepartment(val bundle: Bundle) : StoreEvent()
        /**
         * This is a different type from Event.OpenBannerList, and each one reaches only its own
         * stream's subscribers.
         */
        data class OpenBannerList(val bundle: Bundle) : StoreEvent()
    }
}
