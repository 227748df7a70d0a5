/*
 * Parameter lambda for the terms-and-conditions event that adds only the plain defaults, not the
 * store-event variant, of the owner's parent.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OwnerSendLambda(val owner: TermsAndConditionsViewedLambda) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      owner.parent.addDefaultParameters(receiver);
   }
}
