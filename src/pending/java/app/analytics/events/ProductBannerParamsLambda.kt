/*
 * Copies the banner fields, including shelfId, from the holder's BannerAnalyticsParams and adds
 * the current screen. It then always appends the extended parameters of the holder's owner.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ProductBannerParamsLambda(val owner: BannerClickedEventParametersHolder) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      val params: BannerAnalyticsParams = owner.product;
      receiver.putParameter("title", params.title);
      receiver.putParameter("type", params.type);
      receiver.putParameter("departmentId", params.departmentId);
      receiver.putParameter("bannerId", params.bannerId);
      receiver.putParameter("shelfId", params.shelfId);
      receiver.putParameter("position", params.position);
      // The screen comes from the screen tracker at invoke time, not from params, and is placed
      // between the banner fields.
      receiver.putParameter("screen", owner.owner.screenTracker.getCurrentScreen());
      receiver.putParameter("priteNoId", params.priteNoId);
      owner.owner.addExtendedParameters(receiver);
   }
}
