/*
 * Puts the holder's toggleValue, type and storeProductId into the event, followed by the owner's
 * base parameters rather than the extended set that the other holder lambdas add.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ToggleEventLambda(val owner: ToggleHolder) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      receiver.putParameter("toggleValue", owner.toggleValue);
      receiver.putParameter("type", owner.type);
      receiver.putParameter("storeProductId", owner.storeProductId);
      owner.owner.addBaseParameters(receiver);
   }
}
