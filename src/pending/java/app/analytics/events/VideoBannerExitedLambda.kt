package app.analytics.events

import analytics.EventRegistry

/**
 * Registers the "video_banner_exited" event against the owning tracker's platform context.
 */
class VideoBannerExitedLambda(
    val parent: ProductEventsTracker,
    val bannerId: Int,
    val videoBannerType: Int,
    val position: Int,
    val shiftCount: Int
) : (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            parent.context,
            "video_banner_exited",
            BannerViewedLambda(this)
        )
    }
}
