/*
 * Forwards each OpenStories event's channelId to the FeaturedFragment held as viewModel, calling
 * openChannelsScreen with null and false.
 */
package storehome

import app.events.ShelfEvents
import io.reactivex.functions.Consumer as Consumer2

class ShelfSelectionObserver(val viewModel: FeaturedFragment) :
    Consumer2<ShelfEvents.Event.OpenStories> {
    override fun accept(shelfEventStories: ShelfEvents.Event.OpenStories) {
        viewModel.openChannelsScreen(shelfEventStories.channelId, null, false)
    }
}
