/*
 * Adds no fields of its own: the event's parameters are just the store-event defaults of the
 * DepartmentMenuViewedLambda's parent.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OwnerRefreshLambda(val owner: DepartmentMenuViewedLambda) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      owner.parent.addDefaultParametersForStoreEvent(receiver);
   }
}
