/*
 * Copies position, channel, channelId and priteNoId from the channel tracker into the parameters.
 * It then adds the outer tracker's store-event defaults and does not read the context.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ChannelEventPropertiesBuilder(val inner: ChannelEventTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params["position"] = inner.position
        params["channel"] = inner.channel
        params["channelId"] = inner.channelId
        params["priteNoId"] = inner.priteNoId
        inner.outer.addDefaultParametersForStoreEvent(params)
    }
}
