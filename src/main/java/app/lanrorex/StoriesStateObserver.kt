/*
 * Renders the stories load state on the channel screen. Idle clears the error and progress views
 * and shows a loader. Success builds the player playlist, applies a fixed player configuration,
 * sizes the segmented progress bar, adds the share overlays and records which story belongs to
 * this channel position. Error reports the failure to analytics, shows an error with a retry
 * action, and shows a single progress segment driven by the error timeout.
 */
package app.lanrorex

import app.analytics.events.trackError
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.analytics.events.ErrorCode
import app.ui.util.visible
import app.fullscreenplayer.MediaItem
import app.fullscreenplayer.MediaPlayerConfiguration
import app.stories.state.StoriesState
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.mediaplayer.stories.SegmentedProgressBar
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer
import java.util.concurrent.TimeUnit

class StoriesStateObserver<T>(
    val fragment: StoryChannelFragment
) : Observer<StoriesState> {

    override fun onChanged(contentState: StoriesState) {
        when (contentState) {
            is StoriesState.Idle -> {
                // Clears any earlier error and progress views before the loader shows, so a reload
                // does not leave stale segments on screen.
                fragment.hideErrorView()
                fragment.hideStoriesProgress()
                fragment.showLoading()
            }
            is StoriesState.Success -> {
                fragment.hideLoading()
                fragment.hideErrorView()

                //Configure stories
                val stories = contentState.stories

                // Each story becomes one media item. displayDuration is treated as seconds and
                // converted to milliseconds, so 7 becomes 7000.
                val mediaItems = stories.map { story ->
                    MediaItem(
                            uri = story.urlMultimedia,
                            playableDuration = TimeUnit.MILLISECONDS.convert(story.displayDuration.toLong(), TimeUnit.SECONDS)
                    )
                }
                (fragment.findCachedViewById(R.id.cvFullScreenMediaPlayer) as FullScreenMediaPlayer).setMediaPlaylist(
                    mediaItems
                )
                // Replaces the player configuration with one built from fixed positional flags and
                // three numeric values; it is the same on every Success.
                fragment.setPlayerConfiguration(
                    MediaPlayerConfiguration(
                        null, true, false, false, false, false, false, false, true, false, true,
                        10_000L, 5_000, 10_000
                    )
                )

                val totalStories = stories.size
                // There is one progress segment per story, so 4 stories give 4 segments; an empty
                // list hides the bar instead.
                if (totalStories > 0) {
                    fragment.showProgressSegment(totalStories)
                } else {
                    fragment.hideStoriesProgress()
                }

                (fragment.findCachedViewById(R.id.cvFullScreenMediaPlayer) as FullScreenMediaPlayer).addOverlayViews(
                        fragment.findCachedViewById(R.id.imvShare) as AppCompatImageView,
                        fragment.findCachedViewById(R.id.txvShare) as MaterialTextView
                )

                (fragment.findCachedViewById(R.id.imvShare) as AppCompatImageView).visible()

                // Chooses the story id to record. The fragment's own storyId is used unless it is
                // 0; otherwise the id at the view model's current index; otherwise the story at
                // the first unviewed index, or at index 0. Each fallback runs only when the one
                // before it yields null.
                persistStoryId@ run {
                    val storyId: Long? = fragment.storyId.takeIf { it != 0L }
                            ?: fragment.storyViewModel.currentStoryIndex?.let { index ->
                                fragment.storyViewModel.getStory(index)?.id
                            }
                            ?: fragment.storyViewModel.getStory(contentState.firstUnviewedIndex()
                                    ?: 0)?.id

                    // Nothing is stored when no id was found or the fragment has no story
                    // position; otherwise that position maps to the id in the shared playback view
                    // model.
                    storyId?.let {
                        fragment.storyPosition?.let {
                            fragment.playbackViewModel.positionToStoryId.put(it, storyId)
                        }
                    }
                }
            }
            is StoriesState.Error -> {
                val cause = contentState.cause
                // Reports a channel request error with the channel id and the cause; no URI is
                // sent.
                logUseCase@ run {
                    with(fragment) {
                        analyticsTracker.trackError(
                                errorCode = ErrorCode.CHANNEL_REQUEST_ERROR,
                                channelSlug = channelId,
                                throwable = cause,
                                uri = null,
                                priteNoId = getPriteNoId().toInt()
                        )
                    }

                }
                // Retry is handled by a DeferredTrackingAction bound to the fragment.
                val retryAction = DeferredTrackingAction(fragment)
                fragment.showPlaybackError(
                    cause,
                    retryAction
                )

                // A single segment stands for the error slide, and the fragment's error timeout is
                // passed to it as the progress in milliseconds.
                val errorSlideIndex = 1
                fragment.showProgressSegment(errorSlideIndex)
                (fragment.findCachedViewById(R.id.cvStoriesProgressView) as SegmentedProgressBar).updateProgress(
                    progressMillis = fragment.errorTimeoutMillis
                )
            }
        }
    }

}
