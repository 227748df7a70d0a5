/*
 * Fills the late_order parameters with the orderId and status held by LateOrderLambda, then adds
 * the OrderEventTracker's defaults, reached via owner.owner.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OrderStatusLambda(
   val owner: LateOrderLambda
) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      receiver.putParameter("orderId", owner.orderId);
      receiver.putParameter("status", owner.status);
      owner.owner.addDefaultParameters(receiver);
   }
}
