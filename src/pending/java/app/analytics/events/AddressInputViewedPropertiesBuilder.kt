/*
 * Fills the address input viewed parameters with the previous screen and an address type name,
 * both resolved through the owning logger.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class AddressInputViewedPropertiesBuilder(val parent: AddressInputViewedBuilder): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        _builder_.putParameter("previousScreen", parent.parent.screenEventsDispatcher.previousScreen())
        _builder_.putParameter("addressType", AddressTrackingLogger.addressTypeName(parent.parent, parent.addressType))
        // The defaults step receives isNewAddress as well as the builder, unlike
        // addDefaultParameters elsewhere.
        parent.parent.switchDefaultParameters(_builder_, parent.isNewAddress)
    }
}
