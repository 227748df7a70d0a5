/*
 * Fills a banner-viewed event with bannerId, timeViewed, length and reproductionsNumber from the
 * owning VideoBannerExitedLambda. It then appends the store-event default parameters of that
 * lambda's parent, after the banner fields.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class BannerViewedLambda(
   val owner: VideoBannerExitedLambda
) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      receiver.putParameter("bannerId", owner.bannerId);
      receiver.putParameter("timeViewed", owner.timeViewed);
      receiver.putParameter("length", owner.length);
      receiver.putParameter("reproductionsNumber", owner.reproductionsNumber);
      owner.parent.addDefaultParametersForStoreEvent(receiver);
   }
}
