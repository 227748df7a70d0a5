/*
 * Registers video_banner_viewed on the tracker's context platforms, with VideoBannerEventLambda
 * built on this event as the parameter builder.
 */
package app.analytics.events

import analytics.EventRegistry

class VideoBannerViewedEvent(
    val tracker: ProductEventsTracker,
    val position: Int,
    val videoBannerId: String
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(
            tracker.context,
            "video_banner_viewed",
            VideoBannerEventLambda(this)
        )
}
