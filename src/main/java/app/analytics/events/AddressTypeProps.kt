/*
 * Adds the address type, chosen by the tracker's isBilling flag, then the default parameters
 * switched by its isShipping flag. The platform context is not used.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/** The address type of the edited address, then the defaults its second flag selects. */
class AddressTypeProps(val tracker: AddressEditedTracker) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter("addressType", tracker.parent.addressType(tracker.isBilling))
        tracker.parent.switchDefaultParameters(builder, tracker.isShipping)
    }
}
