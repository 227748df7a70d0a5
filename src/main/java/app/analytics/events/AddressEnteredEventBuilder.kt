/*
 * Registers an address_entered event on the logger's context platforms and passes itself to
 * AddressTypePropertiesBuilder, which fills the parameters.
 */
package app.analytics.events

import analytics.EventRegistry
import kotlin.jvm.internal.Lambda

class AddressEnteredEventBuilder(val parent: AddressTrackingLogger, val address: String, val isNewAddress: Boolean, val isFirstAddress: Boolean): Lambda<Unit>(1), Function1<EventRegistry, Unit> {
    override fun invoke(_registry_: EventRegistry) {
        _registry_.addPlatformEvents(parent.context, "address_entered", AddressTypePropertiesBuilder(this))
    }
}
