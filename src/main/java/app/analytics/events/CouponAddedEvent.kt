package app.analytics.events

import analytics.EventRegistry

internal class CouponAddedEvent(
    private val owner: PaymentEventTracker
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) {
        with(eventRegistry) {
            // The inline builder adds only common parameters, so "coupon_added" has no fields of
            // its own.
            eventRegistry.addPlatformEvents(owner.platformEventList, "coupon_added", { context -> val builder = this
                owner.addDefaultParameters(builder)
            })
        }
    }
}
