/*
 * Registers "acquisition" on the CartTracker's platforms plus Appsflyer, holding the price,
 * product name, quantity, store id and coupon code for AcquisitionParamsLambda, which is built
 * from this instance.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class AcquisitionEventLambda(
   val owner: CartTracker,
   val price: Double,
   val productName: String,
   val quantity: Int,
   val storeId: Int,
   val couponCode: String
) : Function1<EventRegistry, Unit> {
   public override operator fun invoke(receiver: EventRegistry) {
      receiver.addPlatformEvents(
         owner.events.plus(AppsflyerPlatform),
         "acquisition",
         AcquisitionParamsLambda(this)
      );
   }
}
