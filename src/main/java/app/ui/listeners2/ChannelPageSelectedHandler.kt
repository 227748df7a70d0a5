/*
 * On a page-selection callback, ends the current story in the channel store view model and reports
 * a story-exit analytics event built from its position, length, progress and mapped story ids.
 * Calls with selected set to false do nothing.
 */
package app.ui.listeners2

import app.analytics.events.trackStoryExited
import com.velrevo.presentation.views.activities.ChannelsActivity

internal class ChannelPageSelectedHandler(
    private val activity: ChannelsActivity
) : Function3<Int?, Int, Boolean, Unit> {

    override fun invoke(newPosition: Int?, offset: Int, selected: Boolean) {
        if (selected) {
            with(activity) {
                channelStoreViewModel.dispatchLastEndedStory()
                // Missing values become 0. For example, newPosition 3 with offset 5 takes
                // prevStoryId from key 5 and leaves nextStoryId at 0, while equal positions or a
                // null newPosition leave both at 0.
                storyTracker.trackStoryExited(
                    position = channelStoreViewModel.currentPosition,
                    length = channelStoreViewModel.storyLength ?: 0.0,
                    index = channelStoreViewModel.currentProgress,
                    actualStoryId = newPosition?.let { channelStoreViewModel.positionToStoryId[it]?.toInt() } ?: 0,
                    swipeDownToClose = false,
                    prevStoryId = newPosition?.takeIf { it < offset }?.let { channelStoreViewModel.positionToStoryId[offset]?.toInt() } ?: 0,
                    nextStoryId = newPosition?.takeIf { it > offset }?.let { channelStoreViewModel.positionToStoryId[offset]?.toInt() } ?: 0,
                    priteNoId = getPriteNoIdOrNull()?.toInt() ?: 0,
                )
            }
        }
    }
}
