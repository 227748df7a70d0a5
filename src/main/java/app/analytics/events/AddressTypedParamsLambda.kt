/*
 * Adds the address type from the owner's isDefault flag, then the default parameters switched by
 * its isBilling flag; the platform context is ignored.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/** The address type of the typed address, then the defaults its second flag selects. */
class AddressTypedParamsLambda(val owner: AddressTypedLambda) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter("addressType", owner.owner.addressType(owner.isDefault))
        owner.owner.switchDefaultParameters(builder, owner.isBilling)
    }
}
