/*
 * Registers one channel_opened event under the outer tracker's context. The properties builder
 * receives this tracker and reads position, channel, channelId and priteNoId from it.
 */
package app.analytics.events

import analytics.EventRegistry

/**
 * "channel_opened": a story channel opened from its launcher, with the channel's position, name and
 * id and the brand room it belongs to (ChannelEventPropertiesBuilder).
 */
class ChannelEventTracker(
    val outer: ProductEventsTracker,
    val position: Int,
    val channel: String,
    val channelId: Int,
    val priteNoId: Long
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(outer.context, "channel_opened", ChannelEventPropertiesBuilder(this))
}
