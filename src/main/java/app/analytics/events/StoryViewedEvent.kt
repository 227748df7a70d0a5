/*
 * Holds the values of a story_viewed event and registers it on the tracker's platforms. Its
 * parameters are left to a StoryViewParamsBuilder that receives this whole object.
 */
package app.analytics.events

import analytics.EventRegistry

class StoryViewedEvent(
        val tracker: ProductEventsTracker,
        val position: Int,
        val pages: Int,
        val storeName: String,
        val isViewed: Boolean,
        val timestamp: Long
) : (EventRegistry) -> Unit {

    override fun invoke(events: EventRegistry) {
        events.addPlatformEvents(tracker.context, "story_viewed", StoryViewParamsBuilder(this))
    }
}
