/*
 * Registers product_video_cta_clicked on the tracker's platforms with the video id, which may be
 * null, and the tracker's store default parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class ProductVideoCtaClickedEvent(
        val tracker: ProductEventsTracker,
        val videoId: String?
) : (EventRegistry) -> Unit {

    override fun invoke(events: EventRegistry) {
        events.addPlatformEvents(tracker.context, "product_video_cta_clicked") {
            putParameter("videoId", videoId)
            tracker.addDefaultParametersForStoreEvent(this)
        }
    }
}
