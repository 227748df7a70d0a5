/*
 * Fills the video-banner-viewed event: position sent as bannerId, videoBannerId sent as
 * videoBannerType, and the dispatcher's current screen, then the tracker's store defaults.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

class VideoBannerEventLambda(val parent: VideoBannerViewedEvent) :
    (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        builder.putParameter("bannerId", parent.position)
        builder.putParameter("videoBannerType", parent.videoBannerId)
        // getScreenName is read when the filler runs, so it reports whichever screen is current at
        // that moment.
        builder.putParameter("previousScreen", parent.tracker.screenEventsDispatcher.getScreenName())
        parent.tracker.addDefaultParametersForStoreEvent(builder)
    }

}
