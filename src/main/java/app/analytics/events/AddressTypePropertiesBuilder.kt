/*
 * Fills an address-entered event's parameters from the wrapped builder. It writes the raw address
 * and a type that the parent derives from isNewAddress, then lets the parent add defaults keyed on
 * isFirstAddress.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class AddressTypePropertiesBuilder(val inner: AddressEnteredEventBuilder) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(params: EventParametersBuilder, context: EventContext) {
        params["address"] = inner.address
        params["addressType"] = inner.parent.addressType(inner.isNewAddress)
        inner.parent.switchDefaultParameters(params, inner.isFirstAddress)
    }
}
