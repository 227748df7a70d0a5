/*
 * Registers an address_change event on the payment tracker's platforms. OwnerOnlyEventLambda
 * receives this object to fill in its parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class AddressChangeEventLambda(val parent: PaymentEventTracker) :
    (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            parent.context,
            "address_change",
            OwnerOnlyEventLambda(this)
        )
    }
}
