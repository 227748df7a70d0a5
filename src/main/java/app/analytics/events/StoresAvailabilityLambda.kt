/*
 * Fills the home-opened event with the previous screen title, three store counts and a deeplink
 * flag sent as 1 or 0, all from the owning HomeOpenedEventLambda. The tracker's defaults are added
 * last.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class StoresAvailabilityLambda(
   val owner: HomeOpenedEventLambda
) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      // The title is read when invoke runs, not when the event lambda was created.
      receiver.putParameter("previousScreen", owner.owner.trackScreenEventsDispatcher.getScreenTitle());
      receiver.putParameter("storesAvailable", owner.storesAvailable);
      receiver.putParameter("storesUnavailable", owner.storesUnavailable);
      receiver.putParameter("storesClosed", owner.storesClosed);
      receiver.putParameter("deeplink", if (owner.deeplink) 1 else 0);
      owner.owner.addDefaultParameters(receiver);
   }
}
