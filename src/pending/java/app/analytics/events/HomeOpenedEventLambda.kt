package app.analytics.events

import analytics.EventRegistry

/**
 * Registers "home_opened" with the platform context of the AddressTrackingLogger that owns it.
 */
class HomeOpenedEventLambda(
    val parent: AddressTrackingLogger,
    val bannerCount: Int,
    val position: Int,
    val shelfCount: Int,
    val deeplink: Boolean
) : (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            parent.context,
            "home_opened",
            StoresAvailabilityLambda(this)
        )
    }
}
