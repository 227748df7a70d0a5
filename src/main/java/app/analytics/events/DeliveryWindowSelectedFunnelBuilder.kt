/*
 * Fills the parameters for one delivery-window funnel step: the parent's slotLabel as
 * nextAvailableSlotDate and its slotId as deliveryWindowId. It then adds the store-event defaults
 * from the parent's owner; the context argument is unused.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class DeliveryWindowSelectedFunnelBuilder(val parent: DeliverySlotAlertEventBuilder) :
  (EventParametersBuilder, EventContext) -> Unit {
  override fun invoke(parameters: EventParametersBuilder, context: EventContext) {
    parameters.putParameter("nextAvailableSlotDate", parent.slotLabel)
    parameters.putParameter("deliveryWindowId", parent.slotId)
    parent.owner.addDefaultParametersForStoreEvent(parameters)
  }
}
