/*
 * Records a "forgotten_coupon" event on the owner's platforms plus AppsFlyer, with the order
 * tracker's default parameters.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class ForgottenCouponEventBuilder(
    val owner: OrderEventTracker,
    val couponCode: String,
    val reason: String,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val platformEvents = this.owner.platforms
        val context = AppsflyerPlatform
        val owner = this.owner
        registry.addPlatformEvents(platformEvents + context, "forgotten_coupon") { eventType -> val eventParameters = this
            // The keys differ from the field names: couponCode goes under "omsLocator" and reason
            // under "orderStatus", so anything reading the event must use those keys.
            eventParameters.putParameter("omsLocator", couponCode)
            eventParameters.putParameter("orderStatus", reason)
            owner.addDefaultParameters(eventParameters)
        }
    }
}
