/*
 * Registers the "address_typed" event on the owner's event platforms, with an
 * AddressTypedParamsLambda built from this instance and its two flags.
 */
package app.analytics.events

import analytics.EventRegistry

class AddressTypedLambda(
    val owner: AddressTrackingLogger,
    val isDefault: Boolean,
    val isBilling: Boolean
) : Function1<EventRegistry, Unit> {
    public override operator fun invoke(receiver: EventRegistry) {
        receiver.addPlatformEvents(owner.events, "address_typed", AddressTypedParamsLambda(this))
    }
}
