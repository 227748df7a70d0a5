/*
 * Registers received_by_confirmed on the outer logger's platforms. Its nullable orderId,
 * orderStatus and option are read by ReceivedByConfirmedProperties.
 */
package app.analytics.events

import analytics.EventRegistry

class ReceivedByConfirmedTracker(val outer: ReceivedByEventLogger, val orderId: String?, val orderStatus: String?, val option: String?) : (EventRegistry) -> Unit {

    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(outer.platforms, "received_by_confirmed", ReceivedByConfirmedProperties(this))
    }
}
