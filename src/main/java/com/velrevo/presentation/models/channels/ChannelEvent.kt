/*
 * Channel navigation events: next or previous, close, open a story's deep link, or remove a
 * channel.
 */
package com.velrevo.presentation.models.channels

sealed class ChannelEvent {
    object GoToNextChannel : ChannelEvent()
    object GoToPreviousChannel : ChannelEvent()
    object Close : ChannelEvent()
    data class OpenDeepLink(val storyId: Long, val url: String) : ChannelEvent()
    data class RemoveChannel(val channelId: Long) : ChannelEvent()
}
