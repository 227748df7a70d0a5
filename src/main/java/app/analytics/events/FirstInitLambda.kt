/*
 * Builds init event parameters: the parent's defaults come first, then firstInit and deeplink,
 * each sent as 1 or 0 from the owner's two booleans.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class FirstInitLambda(val owner: InitEventLambda) :
   Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      owner.parent.addDefaultParameters(receiver);
      receiver.putParameter("firstInit", if (owner.isFirstLaunch) 1 else 0);
      receiver.putParameter("deeplink", if (owner.isDeepLink) 1 else 0);
   }
}
