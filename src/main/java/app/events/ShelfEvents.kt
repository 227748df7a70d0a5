package app.events

import android.os.Bundle
import io.reactivex.subjects.PublishSubject

object ShelfEvents {
    var shelfSubject: PublishSubject<Event> = PublishSubject.create()

    fun openShelves(bundle: Bundle) {
        shelfSubject.onNext(Event.OpenShelves(bundle))
    }

    sealed class Event {
        data class OpenShelves(val bundle: Bundle) : Event()
        object ShelvesReset : Event()
        data class OpenBannerList(val bundle: Bundle) : Event()
        data class OpenStories(val channelId: Long) : Event()
    }
}
