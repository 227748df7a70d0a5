/*
 * Registers the address_edited event on the parent logger's platforms and passes this tracker,
 * with its billing and shipping flags, to AddressTypeProps.
 */
package app.analytics.events

import analytics.EventRegistry

class AddressEditedTracker(
    val parent: AddressTrackingLogger,
    val isBilling: Boolean,
    val isShipping: Boolean
) : (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        // Inside with(builder), a bare this means the registry, so the tracker has to be named as
        // this@AddressEditedTracker.
        with(builder) {
            addPlatformEvents(parent.platforms, "address_edited", AddressTypeProps(this@AddressEditedTracker))
        }
    }
}
