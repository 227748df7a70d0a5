/*
 * Holds the stores' availability counts and the deeplink flag for home_opened, and registers that
 * event on the address tracker's platforms. StoresAvailabilityLambda reads these values.
 */
package app.analytics.events

import analytics.EventRegistry

class HomeOpenedEventLambda(
    val owner: AddressTrackingLogger,
    val storesAvailable: Int,
    val storesUnavailable: Int,
    val storesClosed: Int,
    val deeplink: Boolean
) : (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            owner.context,
            "home_opened",
            StoresAvailabilityLambda(this)
        )
    }
}
