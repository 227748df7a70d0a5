/*
 * Puts the holder's flowType into the event, then the extended parameters, not the base ones, of
 * the holder's owner.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class FlowTypeEventLambda(val owner: FlowTypeHolder) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      receiver.putParameter("flowType", owner.flowType);
      owner.owner.addExtendedParameters(receiver);
   }
}
