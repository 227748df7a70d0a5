package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

/**
 * Puts the current screen first and then the owner's default parameters.
 */
class ScreenParamLambda(val owner: AuthTracker) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      receiver.putParameter("screen", owner.trackScreenEventsDispatcher.getScreenName());
      owner.addDefaultParameters(receiver);
   }
}
