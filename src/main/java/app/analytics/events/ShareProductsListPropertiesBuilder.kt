/*
 * Fills share_products_list with the order id and a screen name, then appends the default
 * parameters.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class ShareProductsListPropertiesBuilder(val parent: ShareProductsListEventBuilder): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        _builder_.putParameter("orderId", parent.orderId)
        // The screen name is read from the dispatcher when the parameters are built, not when the
        // event builder was created.
        _builder_.putParameter("screen", parent.parent.trackScreenEventsDispatcher.getScreenName())
        parent.parent.addDefaultParameters(_builder_)
    }
}
