/*
 * States for channel loading: Idle, Success with the channel list, or Failure.
 */
package app.stories.state

import com.velrevo.domain.models.stories.Channel

sealed class ChannelsState {
    object Idle : ChannelsState()
    data class Success(val channels: List<Channel>) : ChannelsState()
    object Failure : ChannelsState()
}
