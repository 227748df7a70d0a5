/*
 * Fills referral_code_viewed with the screen captured by the event builder, then appends the
 * referral tracker's default parameters, reached through parent.parent.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class ReferralCodeViewedPropertiesBuilder(val parent: ReferralCodeViewedEventBuilder): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        _builder_.putParameter("screen", parent.screen)
        parent.parent.addDefaultParameters(_builder_)
    }
}
