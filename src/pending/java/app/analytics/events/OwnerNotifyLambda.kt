/*
 * Supplies event parameters that are only the extended parameters of owner.owner, reached through
 * the AnalyticsOwner passed in.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OwnerNotifyLambda(val owner: AnalyticsOwner) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      owner.owner.addExtendedParameters(receiver);
   }
}
