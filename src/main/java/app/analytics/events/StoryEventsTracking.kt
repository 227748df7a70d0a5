/*
 * Extension functions that log story viewer and product video events on ProductEventsTracker. Most
 * go through the private logStoryEvent, which hands logEvent a block that registers one named
 * event on the tracker's context and fills it from a map, then the store defaults.
 * eventLastStoryFinished and trackStoryError pass builder objects instead. trackError also logs
 * "story_error": it sends the throwable's message, or the simple name of its class when the
 * message is null. Each function puts its arguments under fixed keys, so renaming a key changes
 * the event that is sent.
 */
package app.analytics.events

/**
 * Story viewer events of [ProductEventsTracker] (channels screen and its pager): each one is logged
 * on the tracker's platforms with the store-event defaults.
 */
private fun ProductEventsTracker.logStoryEvent(name: String, parameters: Map<String, Any>) = logEvent { registry ->
    registry.addPlatformEvents(context, name) {
        // Uses the builder's index set operator. Values cannot be null because the map is
        // Map<String, Any>, which is why trackError turns a null uri into an empty string before
        // it gets here.
        parameters.forEach { (key, value) -> this[key] = value }
        // The store defaults come last, after the story's own parameters.
        addDefaultParametersForStoreEvent(this)
    }
}

/** The viewer was closed (back, close button, drag down or overscroll) before the last story ended. */
fun ProductEventsTracker.storyExited(
    storyPosition: Int,
    seenProgress: Double,
    watchedProgress: Double,
    storyId: Int,
    isStoryInterrupted: Boolean,
    productPosition: Int,
    productId: Int,
    priteNoId: Int,
) = logStoryEvent(
    "story_exited", mapOf(
        "position" to storyPosition, "length" to seenProgress, "progress" to watchedProgress,
        "storyId" to storyId, "interrupted" to isStoryInterrupted, "productPosition" to productPosition,
        "productId" to productId, "priteNoId" to priteNoId
    )
)

/** The viewer left a story for another channel's page. */
fun ProductEventsTracker.trackStoryExited(
    position: Int,
    length: Double,
    index: Double,
    actualStoryId: Int,
    swipeDownToClose: Boolean,
    prevStoryId: Int,
    nextStoryId: Int,
    priteNoId: Int,
) = logStoryEvent(
    "story_changed", mapOf(
        "position" to position, "length" to length, "progress" to index, "storyId" to actualStoryId,
        "swipeDownToClose" to swipeDownToClose, "previousStoryId" to prevStoryId,
        "nextStoryId" to nextStoryId, "priteNoId" to priteNoId
    )
)

/** The last story of the viewer played to its end. */
fun ProductEventsTracker.eventLastStoryFinished(position: Int, storyId: Int, priteNoId: Int) =
    logEvent(LastStoryFinishedBuilder(this, storyId, position, priteNoId))

/** A story could not be played. */
fun ProductEventsTracker.trackStoryError(code: ErrorCode, channelId: Long, error: Throwable, storyId: Long, priteNoId: Int) =
    logEvent(StoryErrorTracker(this, code, channelId, error, storyId, priteNoId))

/** The story's call to action (button or "see more") was tapped. */
fun ProductEventsTracker.trackStoryCtaClicked(position: Int, storyId: Int, priteNoId: Int) =
    logStoryEvent("story_cta_clicked", mapOf("position" to position, "storyId" to storyId, "priteNoId" to priteNoId))

/** The share of a story was asked for. */
fun ProductEventsTracker.storyShared(storyId: Long, position: Int) =
    logStoryEvent("story_shared", mapOf("storyId" to storyId, "position" to position))

/** A paused story was resumed. */
fun ProductEventsTracker.storyDismissed(position: Int, storyId: Int) =
    logStoryEvent("story_resumed", mapOf("position" to position, "storyId" to storyId))

/** A story started playing. */
fun ProductEventsTracker.trackStoryViewed(position: Int, storyId: Int, category: String, isDeepLink: Boolean, priteNoId: Long) =
    logStoryEvent(
        "story_viewed", mapOf(
            "position" to position, "storyId" to storyId, "category" to category, "isDeepLink" to isDeepLink,
            "priteNoId" to priteNoId
        )
    )

/** A channel's stories could not be loaded. */
fun ProductEventsTracker.trackError(errorCode: ErrorCode, channelSlug: Long, throwable: Throwable, uri: String?, priteNoId: Int) =
    logStoryEvent(
        "story_error", mapOf(
            "code" to errorCode.code, "channelId" to channelSlug,
            "error" to (throwable.message ?: throwable.javaClass.simpleName), "uri" to uri.orEmpty(), "priteNoId" to priteNoId
        )
    )

/** A product video played its first second, in "portrait" (vertical video screen) or "landscape" (product detail). */
fun ProductEventsTracker.trackProductVideoViewed(videoId: String, orientation: String) =
    logStoryEvent("product_video_viewed", mapOf("videoId" to videoId, "orientation" to orientation))

/** The vertical video's call to action was tapped. */
fun ProductEventsTracker.trackProductVideoCtaClicked(videoId: String) =
    logStoryEvent("product_video_cta_clicked", mapOf("videoId" to videoId))

/** The vertical video screen was left: where playback started, where it was and how often it played. */
fun ProductEventsTracker.trackProductVideoExited(videoId: String, startPosition: Int, currentPosition: Int, watchCount: Int) =
    logStoryEvent(
        "product_video_exited",
        mapOf("videoId" to videoId, "startPosition" to startPosition, "currentPosition" to currentPosition, "watchCount" to watchCount)
    )

/** The best prices of other stores were opened from a product of a story or brand room. */
fun ProductEventsTracker.trackAveragePriceOtherStores(storeId: Int) =
    logStoryEvent("average_price_other_stores", mapOf("storeId" to storeId))
