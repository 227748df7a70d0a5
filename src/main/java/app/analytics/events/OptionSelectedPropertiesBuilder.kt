/*
 * Fills parameters for the event built by HelpCenterFaqsBuilder: option, orderId and sectionId
 * from that builder, then the owning tracker's default parameters, so the defaults come after the
 * event-specific keys.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class OptionSelectedPropertiesBuilder(val parent: HelpCenterFaqsBuilder): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        _builder_.putParameter("option", parent.option)
        _builder_.putParameter("orderId", parent.orderId)
        _builder_.putParameter("sectionId", parent.sectionId)
        parent.parent.addDefaultParameters(_builder_)
    }
}
