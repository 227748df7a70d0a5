/*
 * Registers "credits_coupons_opened" on the CartTracker's platforms with a parameter lambda
 * constructed from this instance.
 */
package app.analytics.events

import analytics.EventRegistry

class CreditsCouponsOpenedLambda(val owner: CartTracker) : Function1<EventRegistry, Unit> {
   public override operator fun invoke(receiver: EventRegistry) {
      receiver.addPlatformEvents(owner.events, "credits_coupons_opened", CreditsCouponsOpenedParamsLambda(this));
   }
}
