/*
 * Registers "late_order" on the owner's platforms plus Appsflyer; OrderStatusLambda then reads
 * orderId and status back from this instance to fill the parameters.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class LateOrderLambda(
    val owner: OrderEventTracker,
    val orderId: String,
    val status: String
) : Function1<EventRegistry, Unit> {
    public override operator fun invoke(receiver: EventRegistry) {
        receiver.addPlatformEvents(owner.events.plus(AppsflyerPlatform), "late_order", OrderStatusLambda(this))
    }
}
