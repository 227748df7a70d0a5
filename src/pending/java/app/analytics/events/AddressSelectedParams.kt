/*
 * Fills parameters for an address-confirmed event from the event's own fields, then has the
 * event's owner apply its default parameters, passing the event's saved flag.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class AddressSelectedParams(
    private val owner: AddressConfirmedEvent
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        with(builder) {
            builder.putParameter("action", owner.street)
            builder.putParameter("address", owner.city)
            // The address type is derived by AddressTrackingLogger from the event's owner and its
            // confirmed flag.
            builder.putParameter("addressType", AddressTrackingLogger.addressTypeOf(owner.owner, owner.confirmed))
            builder.putParameter("latitude", owner.zipCode.toDoubleOrNull())
            builder.putParameter("longitude", owner.state.toDoubleOrNull())
        }
        with(owner) { owner.owner.applyDefaultParameters(builder, owner.saved) }
    }
}
