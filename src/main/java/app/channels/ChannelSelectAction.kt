package app.channels

import app.events.ShelfEvents
import com.velrevo.presentation.views.components.channels.ChannelsComponent

class ChannelSelectAction(private val component: ChannelsComponent) : Function3<Int, String, Long, Unit> {
    // Opens the stories of the selected channel and reports the click.
    override fun invoke(position: Int, channel: String, id: Long) {
        ShelfEvents.shelfSubject.onNext(ShelfEvents.Event.OpenStories(id))
        component.storeNavigationEventsDispatcher?.logChannelOpened(position, channel, id.toInt(), 0L)
    }
}
