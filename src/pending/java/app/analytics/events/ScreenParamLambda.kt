package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Puts the current screen first and then the base parameters of the owner's owner.
 */
class ScreenParamLambda(val owner: ProductsScreenHolder) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      receiver.putParameter("screen", owner.owner.screenTracker.getCurrentScreen());
      owner.owner.addBaseParameters(receiver);
   }
}
