/*
 * Registers "shipping_details_entered" on the PaymentEventTracker's platforms and keeps
 * shippingMethod on this instance for the parameter lambda built from it.
 */
package app.analytics.events

import analytics.EventRegistry

class ShippingDetailsLambda(val owner: PaymentEventTracker, val shippingMethod: String) : Function1<EventRegistry, Unit> {
   public override operator fun invoke(receiver: EventRegistry) {
      receiver.addPlatformEvents(owner.events, "shipping_details_entered", ShippingDetailsParamsLambda(this));
   }
}
