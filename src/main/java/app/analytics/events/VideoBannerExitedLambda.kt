/*
 * Keeps a banner's id, time viewed, length and reproduction count, and registers
 * video_banner_exited. BannerViewedLambda fills its parameters from this object.
 */
package app.analytics.events

import analytics.EventRegistry

class VideoBannerExitedLambda(
    val parent: ProductEventsTracker,
    val bannerId: Int,
    val timeViewed: Int,
    val length: Int,
    val reproductionsNumber: Int
) : (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            parent.context,
            "video_banner_exited",
            BannerViewedLambda(this)
        )
    }
}
