/*
 * Fills a video event with the holder's videoId and productVideoType, then the previous screen
 * from the screen tracker rather than the current one. The owner's extended parameters are added
 * last.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class VideoEventLambda(val owner: VideoHolder) : Function2<EventParametersBuilder, EventContext, Unit> {
   public override operator fun invoke(receiver: EventParametersBuilder, context: EventContext) {
      receiver.putParameter("videoId", owner.videoId);
      receiver.putParameter("productVideoType", owner.productVideoType);
      receiver.putParameter("previousScreen", owner.owner.screenTracker.getPreviousScreen());
      owner.owner.addExtendedParameters(receiver);
   }
}
