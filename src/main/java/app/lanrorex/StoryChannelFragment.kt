/*
 * Plays one channel's stories in a full-screen player and turns player callbacks into view-model
 * updates, channel navigation events and analytics. Three view models are involved: a
 * fragment-scoped one holds the story list and saved channel title data, and two activity-scoped
 * ones hold playback bookkeeping and channel navigation that outlive this page. onViewCreated
 * attaches observers and starts loading. onResume subscribes to stateObservable and re-observes
 * the stories state, and onPause undoes both and rewinds playback. The progressReported flag links
 * three callbacks: onItemPositionChanged clears it, onDurationChanged sets it after one second of
 * play, and updateCallToActionVisibility clears it after resetting animations.
 */
package app.lanrorex

import com.velrevo.presentation.models.stories.LastEndedStory
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.events.ErrorCode
import app.analytics.events.ProductEventsTracker
import app.analytics.events.storyDismissed
import app.analytics.events.storyShared
import app.analytics.events.trackStoryCtaClicked
import app.analytics.events.trackStoryError
import app.analytics.events.trackStoryExited
import app.analytics.events.trackStoryViewed
import com.velrevo.R
import com.velrevo.domain.models.stories.Story
import com.velrevo.mediaplayer.error_handling.exceptions.MediaFileException
import com.velrevo.mediaplayer.internal.playback.PlaybackInitiator
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer
import com.velrevo.mediaplayer.ui.MediaType2
import com.velrevo.presentation.models.channels.ChannelEvent
import com.velrevo.presentation.models.mediaplayer.CallToAction
import com.velrevo.presentation.models.stories.ChannelArguments
import com.velrevo.presentation.views.activities.EvnoDorActivity
import app.json.DateHelper
import app.sheets.ShareStoryErrorDialog
import androidx.core.os.bundleOf
import extensions.formatTitle
import org.koin.android.ext.android.inject
import app.stories.state.StoriesState
import presentation.viewmodels.ChannelsViewModel
import presentation.viewmodels.StoriesViewModel
import presentation.viewmodels.StoriesViewModel2
import app.ui.util.gone
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

class StoryChannelFragment : StoryPlayerFragment() {

    /**
     * Guards the one-second trigger in onDurationChanged. While it is true, the call-to-action
     * resolver is not run again, until onItemPositionChanged or updateCallToActionVisibility
     * clears it.
     */
    private var progressReported = false

    val storyViewModel by viewModels<StoriesViewModel2> { StoriesViewModel2.Factory(this) }

    /**
     * Activity-scoped, so every channel page in the activity shares it; currentChannelId tells
     * onPause whether this page is still the active one.
     */
    private val channelViewModel: ChannelsViewModel by activityViewModels<ChannelsViewModel> {
        ChannelsViewModel.ChannelsViewModelFactory(requireActivity())
    }

    /**
     * Activity-scoped as well, so positionToStoryId, lastEndedStory and the progress numbers
     * written here survive moving between channel pages.
     */
    val playbackViewModel: StoriesViewModel by activityViewModels<StoriesViewModel> {
        StoriesViewModel.StoriesViewModelFactory(requireActivity())
    }

    /**
     * Setting a new disposable into a SerialDisposable disposes the previous one, and set(null)
     * disposes the current one without replacing it.
     */
    private val channelDisposable: io.reactivex.disposables.SerialDisposable by lazy {
        io.reactivex.disposables.SerialDisposable()
    }

    private val storyListObserver by lazy { StoryListObserver<Unit>(this) }

    val dataFactory: ShareStoryErrorDialog by lazy { ShareStoryErrorDialog() }

    val analyticsTracker: ProductEventsTracker by inject()

    /**
     * If this is still null when onResume runs, set(null) is stored and no state events are
     * received.
     */
    var stateObservable: io.reactivex.Observable<ChannelViewState>? = null

    /**
     * Rebuilds the toolbar title for the newly selected story and records which story id sits at
     * this page position.
     */
    override fun onPositionSeek(position: Long) {
        super.onPositionSeek(position)

        resetAnimations()
        playbackViewModel.isLastPosition = false
        playbackViewModel.isLoadVideo = true
        playbackViewModel.currentPosition = currentIndex

        currentStory?.let { story ->
            val channelName = storyViewModel.stateHandle.getLiveData<String?>(
                "STATE_CHANNEL_NAME"
            )

            channelName.value?.let {
                val channelNameSize = resources.getDimensionPixelSize(R.dimen.size_18sp)
                val builder = SpannableStringBuilder()
                val color =
                    StyleSpan(Typeface.BOLD)

                var start = builder.length
                // The name gets an absolute 18sp size span as it is appended, and the bold span is
                // then laid over the same range, from start to the builder's new length.
                builder.append(formatTitle(it, 34), AbsoluteSizeSpan(channelNameSize), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(color, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                builder.append("  ")

                val timeAgo = currentStory?.run {
                    startDate?.let { date ->
                        val timeFromNow = DateHelper.minutesFromNow(date)
                        // Example: 45 minutes gives the minutes string with 45; 150 minutes gives
                        // 2 hours, because toHours truncates; 3000 minutes gives 2 days (3000 /
                        // 1440, truncated).
                        when {
                            timeFromNow < TimeUnit.HOURS.toMinutes(1) -> {
                                getString(R.string.general_elapsed_minutes, timeFromNow)
                            }
                            timeFromNow >= TimeUnit.HOURS.toMinutes(1) && timeFromNow < TimeUnit.DAYS.toMinutes(1) -> {
                                val hours = TimeUnit.MINUTES.toHours(timeFromNow);
                                getString(R.string.general_elapsed_hours, hours)
                            }
                            timeFromNow >= TimeUnit.DAYS.toMinutes(1) -> {
                                val days = TimeUnit.MINUTES.toDays(timeFromNow)
                                getString(R.string.general_elapsed_days, days)
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                }

                // When the story has no startDate, timeAgo is null, and the title ends with the
                // two spaces only.
                builder.append(timeAgo.orEmpty())

                super.setTitle(SpannedString(builder))
            }

            storyViewModel.currentStoryIndex = currentIndex
            playbackViewModel.currentStoryId = story.id
            // The entry is keyed by the page position argument and stores the story id, or 0 if
            // none was set. trackProgressEvent reads it back to resolve the next or previous story
            // id.
            storyPosition?.let {
                val currentStoryId = playbackViewModel.currentStoryId ?: 0L
                playbackViewModel.positionToStoryId.put(it, currentStoryId)
            }
        }
    }

    /**
     * The state value is used as a story index: the story at that index is saved as the last ended
     * story, with the current channel's id from getPriteNoId, before the player moves to the next
     * item.
     */
    override fun onStateChanged(state: Int) {
        storyViewModel.getStory(state)?.let { lastStory ->
            playbackViewModel.lastEndedStory = LastEndedStory(state, lastStory.id.toInt(), getPriteNoId())
        }

        val currentItem = requireView().findViewById<FullScreenMediaPlayer>(R.id.cvFullScreenMediaPlayer)!!

        currentItem.playNext(PlaybackInitiator.PLAYER)
    }

    /**
     * The failed story is marked viewed, and an error event is sent with the channel and story
     * ids. Actions are hidden even when there is no current story.
     */
    override fun onError(error: MediaFileException) {
        super.onError(error)
        currentStory?.let { story ->
            val storyId = story.id
            storyViewModel.setStoryViewed(storyId, channelId)
            analyticsTracker.trackStoryError(ErrorCode.STORY_PLAYBACK_ERROR, channelId, error, storyId, getPriteNoId().toInt())
        }

        hideActions()
    }

    override fun onCallToActionClicked(callToAction: CallToAction) {
        currentStory?.let {
            analyticsTracker.trackStoryCtaClicked(currentIndex, it.id.toInt(), getPriteNoId().toInt())
            channelViewModel.raiseEvent(ChannelEvent.OpenDeepLink(it.id, callToAction.deepLink))
        }
    }

    /** Only the channel page on screen moves the viewer on when its stories fail. */
    fun canSkipChannel(): Boolean = isResumed

    /**
     * Raises GoToNextChannel, which channelViewModel handles.
     */
    fun skipChannel() = channelViewModel.raiseEvent(ChannelEvent.GoToNextChannel)

    override fun onPlayerCloseRequested() {
        playbackViewModel.isLoadVideo = true
        channelViewModel.raiseEvent(ChannelEvent.Close)
    }

    /**
     * True only when the current story has stock and its category is exactly "product" or
     * "product_set"; false when there is no current story.
     */
    fun hasPurchasableProduct(): Boolean {
        return currentStory?.let {
            it.hasStock && (it.category == "product" || it.category == "product_set")
        } ?: false
    }

    /**
     * Converts milliseconds to seconds with one decimal. Example: 2567 becomes 2567.0, and
     * dividing by 1000 at that scale with HALF_EVEN gives 2.6.
     */
    override fun onDurationChanged(progress: Long) {
        playbackViewModel.currentStoryProgress =
            BigDecimal(progress)
            .setScale(1, BigDecimal.ROUND_FLOOR)
            .divide(BigDecimal(1000), RoundingMode.HALF_EVEN)
            .toDouble()

        // The resolver is built on every callback but invoked only when the condition below holds.
        val task = CallToActionResolver(this)
        // Runs once per story, as soon as one second has been played
        if (!progressReported && progress >= 1000) {
            progressReported = true
            task()
        }
    }

    /**
     * Opens EvnoDorActivity with the story's category, tag, description and id as extras. The
     * slide transition is applied even when there was no story and only hideActions ran.
     */
    override fun onActionClicked() {
        val story = currentStory
        if (story != null) {
            analyticsTracker.trackStoryCtaClicked(currentIndex, story.id.toInt(), getPriteNoId().toInt())
            requireContext().run {
                val storyCategory = story.category.orEmpty()
                val storyDescription = story.tag
                val storyDetails = story.description.orEmpty()
                val storyId = story.id
                startActivity(Intent(this, EvnoDorActivity::class.java).putExtras(bundleOf(
                    "typeToOpen" to storyCategory,
                    "tag" to storyDescription,
                    "description" to storyDetails,
                    "storyId" to storyId)
                ))
            }
        } else {
            hideActions()
        }

        activity?.overridePendingTransition(R.anim.slide_in_up_fast, R.anim.scale_down_to_half_size)
    }

    /**
     * Sends the storyShared event with the current story id (0 if none). Then it tracks a
     * deep-link event when the arguments are a PriteNoMainChannel with a non-zero id, or calls
     * seeStoryInStore otherwise.
     */
    override fun onStoryPaused() {
        val currentStoryId = currentStory?.id ?: 0L
        analyticsTracker.storyShared(currentStoryId, currentIndex)

        if (getPriteNoId() != 0L) {
            storyViewModel.trackDeepLinkEvent(channelId, getPriteNoId(), currentStoryId)
        } else {
            storyViewModel.seeStoryInStore(channelId, currentStoryId)
        }
    }

    override fun onStoryResumed() {
        currentStory?.let { story ->
            analyticsTracker.storyDismissed(currentIndex, story.id.toInt())
        }
    }

    /**
     * Runs when a new item starts. The length is stored in seconds, using the same conversion as
     * onDurationChanged. The story is marked viewed and the view event is sent. Then the
     * MotionLayout jumps to its start with zero duration, so no animation plays. The see-more icon
     * is hidden, and progressReported is cleared so the one-second trigger can fire again for this
     * item.
     */
    override fun onItemPositionChanged(type: MediaType2, position: Long) {
        super.onItemPositionChanged(type, position)
        playbackViewModel.storyLength = BigDecimal(position)
            .setScale(1, BigDecimal.ROUND_FLOOR)
            .divide(BigDecimal(1000), RoundingMode.HALF_EVEN)
            .toDouble()

        currentStory?.let { story ->
            storyViewModel.setStoryViewed(story.id, channelId)
            analyticsTracker.trackStoryViewed(currentIndex, story.id.toInt(), story.category.orEmpty(), channelArguments.isFromDeepLink, getPriteNoId())
        }

        requireView().findViewById<MotionLayout>(R.id.motionLayout)!!.setTransitionDuration(0)
        requireView().findViewById<MotionLayout>(R.id.motionLayout)!!.transitionToStart()
        requireView().findViewById<MotionLayout>(R.id.motionLayout)!!.setProgress(0f)

        requireView().findViewById<AppCompatImageView>(R.id.imvSeeMore)!!.gone()

        animatorSet = null
        progressReported = false
    }

    /**
     * Reports an exit with action 1. Example: for a user start with storyPosition 3, userPosition
     * is 4, so the next story id comes from positionToStoryId[4], or 0 if that entry is missing.
     * Afterwards it asks the channel view model to move to the next channel.
     */
    override fun onPlaybackStart(type: PlaybackInitiator) {
        trackProgressEvent(this, type == PlaybackInitiator.USER, 1, storyPosition?.plus(1), null, currentIndex)
        playbackViewModel.dispatchLastEndedStory()
        saveCurrentStoryId()
        storyViewModel.clearDeepLink()
        channelViewModel.raiseEvent(ChannelEvent.GoToNextChannel)
        playbackViewModel.dismissed = false
        playbackViewModel.isLastPosition = true
        updateCallToActionVisibility()
    }

    /**
     * Only user-initiated stops send the exit event. That event carries action 2 and no positions,
     * so the previous id falls back to the story at currentIndex - 1.
     */
    override fun onPlaybackStop(type: PlaybackInitiator) {
        super.onPlaybackStop(type)
        if (type == PlaybackInitiator.USER) {
            playbackViewModel.isLoadVideo = false
            trackProgressEvent(this, true, 2, null, null, currentIndex)
        }
        storyViewModel.clearDeepLink()
        saveCurrentStoryId()
        updateCallToActionVisibility()
    }

    override fun onPlaybackStateChange(type: PlaybackInitiator) {
        super.onPlaybackStateChange(type)
        if (type == PlaybackInitiator.USER) {
            playbackViewModel.isLoadVideo = false
        }
        // Action 1 is passed without a position, so for a user change the next id is the story at
        // currentIndex + 1.
        trackProgressEvent(this, type == PlaybackInitiator.USER, 1, null, null, currentIndex)
        storyViewModel.clearDeepLink()
        saveCurrentStoryId()
        updateCallToActionVisibility()
    }

    /**
     * Sends action 2 with storyPosition - 1 as the lookup key for the previous story id, then
     * raises GoToPreviousChannel.
     */
    override fun onPlaybackEnded() {
        trackProgressEvent(this, true, 2, null, storyPosition?.minus(1), currentIndex)

        playbackViewModel.dispatchLastEndedStory()
        saveCurrentStoryId()
        storyViewModel.clearDeepLink()
        channelViewModel.raiseEvent(ChannelEvent.GoToPreviousChannel)
        updateCallToActionVisibility()
    }

    /**
     * Only acts after the one-second trigger has already fired, and only for stories with
     * call-to-action entries or stock. Clearing the flag lets the resolver run again at the next
     * one-second mark.
     */
    private fun updateCallToActionVisibility() {
        val hasActionsOrProduct = currentStory?.callToAction?.isNotEmpty() == true || currentStory?.hasStock == true
        if (hasActionsOrProduct && progressReported) {
            resetAnimations()
            progressReported = false
        }
    }

    private fun saveCurrentStoryId() {
        // Stores 0 when there is no current story.
        playbackViewModel.previousOrNextStoryId = currentStory?.id ?: 0L
    }

    override fun onResume() {
        super.onResume()

        // Next events go to PlayerEventConsumer and errors to ErrorLogConsumer; completion and
        // subscription callbacks are no-ops.
        channelDisposable.set(stateObservable?.let { stateObservable ->
            stateObservable.subscribe(
                PlayerEventConsumer(this),
                ErrorLogConsumer,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        })

        // The same lazy observer instance is removed in onPause, so the list updates reach it only
        // while the page is resumed.
        storyViewModel.storiesRequestState.observe(viewLifecycleOwner, storyListObserver)

        channelViewModel.currentChannelId = channelId
        playbackViewModel.dismissed = true

        // Stories are reloaded on resume only when the last request failed.
        if (storyViewModel.storiesRequestState.value is StoriesState.Error) {
            storyViewModel.loadStories(channelArguments)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the current subscription
        channelDisposable.set(null)
        storyViewModel.storiesRequestState.removeObserver(storyListObserver)
        storyViewModel.clearDeepLink()

        val requestState = storyViewModel.storiesRequestState.value
        // Rewinding to index 0 and pausing happens only once stories have loaded successfully.
        if (requestState is StoriesState.Success) {
            setPlaybackIndex(0)
            pausePlayback()
        }

        val activeChannelId = channelViewModel.currentChannelId
        // The remembered story index is cleared when another channel, or none, is marked current.
        if (activeChannelId == null || activeChannelId != channelId) {
            storyViewModel.currentStoryIndex = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the current subscription
        channelDisposable.set(null)

        // The player is stopped when the view is torn down.
        val playerView = requireView().findViewById<FullScreenMediaPlayer>(R.id.cvFullScreenMediaPlayer)!!

        playerView.stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Thumbnail changes stored in the saved-state handle are observed for the lifetime of the
        // view.
        storyViewModel.stateHandle
            .getLiveData<String?>("STATE_CHANNEL_THUMBNAIL_PATH")
                .observe(viewLifecycleOwner, ThumbnailUrlObserver<Unit>(this))

        // Title and logo are saved only when the channel view model knows this channel id.
        val channel = channelViewModel.getChannelInfo(channelId)
        channel?.let {
            storyViewModel.setChannelStateData(channel.title, channel.urlLogo)
        }

        storyViewModel.storiesRequestState.observe(viewLifecycleOwner, StoriesStateObserver<Unit>(this))
        storyViewModel.deepLinkState.observe(viewLifecycleOwner, ShareEventObserver<Unit>(this))
        // Loading starts after the stories-state and deep-link observers are attached.
        storyViewModel.loadStories(channelArguments)
    }

    /**
     * Returns 0 for any argument type other than PriteNoMainChannel.
     */
    fun getPriteNoId(): Long {
        return (channelArguments as? ChannelArguments.PriteNoMainChannel)?.priteNoId ?: 0L
    }

    val channelId: Long
        get() = channelArguments.channelId

    val currentStory: Story?
        get() = storyViewModel.getStory(currentIndex)

    /**
     * Returns 0 when the arguments carry no story id.
     */
    val storyId: Long
        get() = channelArguments.storyId?.let { it } ?: 0L

    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
     * arguments.
     */
    val storyPosition: Int? get() = arguments?.getInt("position")

    /**
     * Throws if the arguments or the "storiesArguments" parcelable are absent, so every getter
     * built on it needs them.
     */
    val channelArguments: ChannelArguments
        get() = arguments?.getParcelable("storiesArguments")!!

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Builds one exit event from the playback numbers. The next id is resolved only for user
         * action 1, and the previous id only for user action 2. Each comes from positionToStoryId
         * when a position is given, or from the neighbouring index otherwise, with 0 when nothing
         * is found. For non-user calls both ids stay 0.
         */
        private fun trackProgressEvent(
            story: StoryChannelFragment,
            isUser: Boolean,
            action: Int,
            userPosition: Int?,
            programPosition: Int?,
            position: Int
        ) {
            val storiesViewModel = story.playbackViewModel
            val tracker = story.analyticsTracker
            val lastStoryLength = storiesViewModel.storyLength ?: 0.0
            val lastStoryProgress = storiesViewModel.currentStoryProgress ?: 0.0
            // With no current story, the reported id falls back to DEFAULT_INDEX, which is 0.
            val currentStoryId = story.currentStory?.id?.toInt() ?: DEFAULT_INDEX
            val nextStoryId = if (isUser && action == 1) {
                if (userPosition != null) {
                    storiesViewModel.positionToStoryId[userPosition]?.toInt() ?: 0
                } else {
                    story.storyViewModel.getStory(story.currentIndex + 1)?.id?.toInt() ?: 0
                }
            } else 0

            val previousStoryId = if (isUser && action == 2) {
                if (programPosition != null) {
                    storiesViewModel.positionToStoryId[programPosition]?.toInt() ?: 0
                } else {
                    story.storyViewModel.getStory(story.currentIndex - 1)?.id?.toInt() ?: 0
                }
            } else 0

            tracker.trackStoryExited(
                position,
                lastStoryLength,
                lastStoryProgress,
                currentStoryId,
                false,
                nextStoryId,
                previousStoryId,
                story.getPriteNoId().toInt()
            )
        }
    }

    /**
     * The element type of stateObservable; its four states carry no data.
     */
    sealed class ChannelViewState {
        object ReadyState: ChannelViewState()
        object IdleState: ChannelViewState()
        object LoadingState: ChannelViewState()
        object ErrorState: ChannelViewState()
    }

}
