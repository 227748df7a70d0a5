/*
 * Rebuilds the channel pager from a new channel list. Each channel becomes a copy of the
 * activity's current channel arguments with only channelId replaced, and an empty list yields an
 * empty pager list.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import com.velrevo.domain.models.stories.Channel
import com.velrevo.presentation.models.stories.ChannelArguments
import com.velrevo.presentation.views.activities.ChannelsActivity

class ChannelsListObserver(
    private val activity: ChannelsActivity
) : Observer<List<Channel>> {

    override fun onChanged(channels: List<Channel>) {
        val updatedArguments = channels.map { channel ->
            when (val args = activity.getChannelArguments()) {
                is ChannelArguments.StoreHome -> args.copy(channelId = channel.id)
                is ChannelArguments.PriteNoMainChannel -> args.copy(channelId = channel.id)
            }
        }
        activity.channelsPagerAdapter.updateChannels(updatedArguments)
    }
}
