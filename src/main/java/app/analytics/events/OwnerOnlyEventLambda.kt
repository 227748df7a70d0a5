/*
 * Supplies event parameters made up only of the store-event defaults of the owning
 * AddressChangeEventLambda's parent; it adds no event-specific fields.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class OwnerOnlyEventLambda(val owner: AddressChangeEventLambda) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      owner.parent.addDefaultParametersForStoreEvent(receiver);
   }
}
