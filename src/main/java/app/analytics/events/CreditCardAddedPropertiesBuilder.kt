/*
 * Fills credit_card_added parameters with the approved and scanner integers captured by
 * CreditCardTracker.trackCreditCardAdded. It then appends the tracker's default parameters,
 * reached through parent.parent.
 */
package app.analytics.events

import analytics.EventParametersBuilder as ParametersBuilder
import analytics.platform.EventContext
import kotlin.jvm.internal.Lambda

class CreditCardAddedPropertiesBuilder(val parent: CreditCardTracker.CreditCardAddedEventBuilder): Lambda<Unit>(2), Function2<ParametersBuilder, EventContext, Unit> {
    override fun invoke(_builder_: ParametersBuilder, _context_: EventContext) {

        _builder_.putParameter("approved", parent.approved)
        _builder_.putParameter("scanner", parent.scanner)
        parent.parent.addDefaultParameters(_builder_)
    }
}
