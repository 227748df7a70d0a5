/*
 * Fills a banner event from the holder's info with the current screen and six banner fields, then
 * adds one of two default parameter sets, chosen by isClick.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class ProductBannerClickLambda(val owner: BannerTracker) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      val bannerInfo = owner.info;
      receiver.putParameter("screen", owner.owner.screenTracker.getCurrentScreen());
      receiver.putParameter("title", bannerInfo.title);
      receiver.putParameter("type", bannerInfo.type);
      receiver.putParameter("departmentId", bannerInfo.departmentId);
      receiver.putParameter("bannerId", bannerInfo.bannerId);
      receiver.putParameter("position", bannerInfo.position);
      receiver.putParameter("priteNoId", bannerInfo.priteNoId);
      // Only one set is added: the base parameters when isClick is true, the extended parameters
      // when it is false.
      if (owner.isClick) {
         owner.owner.addBaseParameters(receiver);
      } else {
         owner.owner.addExtendedParameters(receiver);
      }
   }
}
