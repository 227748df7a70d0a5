/*
 * Base fragment for a full-screen story player. It receives the media player's callbacks and
 * mirrors them onto the segmented progress bar, the error view and the loading indicator, and it
 * leaves open hooks for subclasses. The call-to-action area runs in stages: showCallToActionButton
 * resets the views, plays an 850 ms motion transition and, once that completes, starts the colour
 * animation through AnimationStartLambda. animateCallToAction then chains the see-more icon's move
 * and fade after the colour animation ends. Setup follows the view lifecycle: onViewCreated
 * registers the player as a lifecycle observer, onResume wires callbacks, click streams and the
 * error view, onPause resets the animations, and onDestroyView clears the shared subscriptions and
 * animators.
 */
package app.lanrorex

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.ui.PlayerView
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.mediaplayer.error_handling.exceptions.MediaFileException
import com.velrevo.mediaplayer.error_handling.exceptions.UnsupportedMediaFileException
import com.velrevo.mediaplayer.internal.playback.PlaybackInitiator
import com.velrevo.mediaplayer.stories.SegmentedProgressBar
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer
import com.velrevo.mediaplayer.ui.MediaType2 as MediaType
import com.velrevo.presentation.models.mediaplayer.CallToAction
import app.fullscreenplayer.FullScreenMediaPlayerCallbacks
import app.fullscreenplayer.MediaPlayerConfiguration
import app.json.ErrorConsumer
import app.json.TouchActionListener
import app.motion.addTransitionListener
import views.hide
import views.show
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_fullscreen_media_player.*
import java.util.concurrent.TimeUnit

/**
 * Subclasses react through the empty open hooks: onActionClicked, onCallToActionClicked,
 * onStoryResumed, onStoryPaused and onPlayerCloseRequested.
 */
abstract class StoryPlayerFragment : Fragment(R.layout.fragment_fullscreen_media_player),
    FullScreenMediaPlayerCallbacks {
    /**
     * Holds the click subscriptions added by onResume and bindActionListeners. Only onDestroyView
     * clears them, and because clear rather than dispose is used, the container accepts new
     * subscriptions afterwards.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Passed to the error view as maxRetryAttemptsAllowed in onResume.
     */
    private val maxRetries: Int = 1

    /**
     * 5 * 1000 gives 5000 ms. It is used as the error view's timeout and, in onError, as the
     * progress position.
     */
    val errorTimeoutMillis: Long = 5 * 1000L

    /**
     * Replaced by a new instance in each showCallToActionButton. The initial empty animator means
     * resetAnimations and onDestroyView have an object to cancel before any button was shown.
     */
    var colorAnimator: ValueAnimator = ValueAnimator()
    var gradientAnimator: ValueAnimator = ValueAnimator()

    /**
     * Null until animateCallToAction builds it, and set back to null in onDestroyView.
     * resetAnimations pauses it rather than cancelling it.
     */
    var animatorSet: AnimatorSet? = null

    fun hideActions() {
        imvSeeMore.hide()
        btnCallToAction.hide()
    }

    /**
     * Both touch-up and touch-cancel on the see-more icon trigger onActionClicked. The icon's
     * touch listener is replaced on every call, whereas each call adds another button subscription
     * to disposables.
     */
    fun bindActionListeners() {
        imvSeeMore.setOnTouchListener(object : TouchActionListener(context) {
            override fun onTouchUp() {
                onActionClicked()
            }

            override fun onTouchCancel() {
                onActionClicked()
            }
        })

        disposables.add(
            btnCallToAction.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(Consumer { onActionClicked() }, ErrorConsumer)
        )
    }

    /**
     * Returns the button to its idle look: black5 stroke and text, a transparent background and
     * the btn_view_more text. It also hides the icon at translation 0.
     */
    fun resetAnimations() {
        colorAnimator.cancel()
        gradientAnimator.cancel()
        animatorSet?.pause()

        with(imvSeeMore) {
            hide()
            translationY = 0F
        }

        with(btnCallToAction) {
            text = getString(R.string.btn_view_more)
            strokeColor = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked)),
                intArrayOf(getColor(requireContext(), R.color.black5))
            )

            setBackgroundColor(getColor(requireContext(), android.R.color.transparent))
            setTextColor(getColor(requireContext(), R.color.black5))
        }

        with(motionLayout) {
            // The duration is set to 0 before transitionToStart so that the layout jumps to its
            // start state instead of animating back.
            setTransitionDuration(0)
            transitionToStart()
            progress = 0F
        }
    }

    open fun onActionClicked() {
    }

    /**
     * showCallToActionButton must run first, because it replaces colorAnimator. The end listener
     * added at the bottom therefore attaches to the new instance.
     */
    fun animateCallToAction(
        @Suppress("SameParameterValue") resource: String
    ) {
        showCallToActionButton(resource)

        val imvTranslationY: Float = imvSeeMore.translationY

        val fadeAnimator = ObjectAnimator.ofFloat(imvSeeMore, View.ALPHA, 0F)
        // resetAnimations has just set translationY to 0, so the icon moves from 0 to -80 px.
        val moveUpAnimator =
            ObjectAnimator.ofFloat(imvSeeMore, View.TRANSLATION_Y, imvTranslationY - 80F)
        animatorSet = AnimatorSet()
        // The fade plays after the move. Since the set's duration of 1000 ms applies to each
        // child, the whole sequence takes about 2000 ms.
        animatorSet?.play(fadeAnimator)?.after(moveUpAnimator)

        with(animatorSet) {
            this?.duration = 1000L
            // Whether the set ends or is cancelled, the icon ends up hidden.
            this?.addListener(onEnd = {
                imvSeeMore.hide()
            })
            this?.addListener(onCancel = {
                imvSeeMore.hide()
            })
        }

        // The icon animation starts only when the colour animation ends.
        colorAnimator.addListener(onEnd = {
            animatorSet?.start()
        })
    }

    fun showCallToActionButton(resource: String) {
        // Reset animation values
        resetAnimations()

        val initialColor: Int = getColor(requireContext(), R.color.black5)

        // Runs for 1000 ms. Each frame writes the evaluated ARGB value into both the button's
        // stroke and its text colour.
        colorAnimator = ValueAnimator().apply {
            setIntValues(initialColor)
            setEvaluator(ArgbEvaluator())
            duration = 1000L

            addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Int
                btnCallToAction.strokeColor = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(animatedValue)
                )
                btnCallToAction.setTextColor(animatedValue)
            }
        }

        val primaryColor: Int = getColor(requireContext(), R.color.black5)
        val secondaryColor: Int = getColor(requireContext(), R.color.black700)
        // Started together with the colour animation (AnimationStartLambda).
        gradientAnimator = ValueAnimator().apply {
            setIntValues(primaryColor, secondaryColor)
            setEvaluator(ArgbEvaluator())
            duration = 1000L

            addUpdateListener(ButtonColorUpdateListener(this, this@StoryPlayerFragment, secondaryColor))
        }

        with(motionLayout) {
            show()
            setTransitionDuration(850)
            // The isStarted guard keeps a repeated completion callback from restarting the colour
            // animation while it is already running.
            addTransitionListener(doOnCompleted = {
                if (colorAnimator.isStarted.not()) AnimationStartLambda(this@StoryPlayerFragment).invoke()
            })
            transitionToEnd()
        }

        // An empty resource leaves in place the btn_view_more text that resetAnimations wrote.
        if (resource.isNotEmpty()) btnCallToAction.text = resource
    }

    open fun onCallToActionClicked(@Suppress("unused") callToAction: CallToAction) {}

    open fun setTitle(title: CharSequence) {
        txvTitle.isVisible = true
        txvTitle.text = title
    }

    /**
     * Title, subtitle and top shadow are registered as overlays of the player.
     */
    fun setPlayerConfiguration(configuration: MediaPlayerConfiguration) {
        cvFullScreenMediaPlayer.configuration = configuration

        cvFullScreenMediaPlayer.addOverlayViews(
            txvTitle,
            txvSubtitle,
            viewTopShadow
        )
    }

    /**
     * Brings back the media view for the current type and removes the error view from the layout
     * with GONE.
     */
    fun resetPlayer() {
        cvFullScreenMediaPlayer.showMediaByType()
        cvError.visibility = View.GONE
    }

    fun pausePlayback() {
        cvFullScreenMediaPlayer.pausePlayer()
    }

    /**
     * The progress bar and the player are moved to the same index so that the segments stay in
     * step with the file being played.
     */
    fun setPlaybackIndex(index: Int) {
        cvStoriesProgressView.setReadyToPlayAt(index)
        cvFullScreenMediaPlayer.setCurrentFile(index)
    }

    /**
     * Each position update clears the error view and the loading indicator, then advances the
     * current segment to the reported position.
     */
    override fun onItemPositionChanged(mediaType: MediaType, position: Long) {
        resetPlayer()
        hideLoading()
        cvStoriesProgressView.updateProgress(position)
    }

    override fun onDurationChanged(duration: Long) {
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    /**
     * Every state change advances to the next item, whatever newState is, and the move is
     * attributed to PLAYER.
     */
    override fun onStateChanged(newState: Int) {
        cvFullScreenMediaPlayer.playNext(PlaybackInitiator.PLAYER)
    }

    fun showProgressSegment(segments: Int) {
        cvStoriesProgressView.isVisible = true
        cvStoriesProgressView.createSegments(segments)
    }

    open fun onStoryResumed() {
    }

    open fun onStoryPaused() {
    }

    val currentIndex: Int get() =
        cvFullScreenMediaPlayer.currentMediaIndex

    fun getPlayerConfiguration(): MediaPlayerConfiguration =
        cvFullScreenMediaPlayer.configuration

    fun showLoading() {
        pbLoadingMediaFile.isVisible = true
    }

    fun hideLoading() {
        pbLoadingMediaFile.isVisible = false
    }

    /** The view behind findCachedViewById of the helpers that act on this player's views. */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Returns null when the fragment has no view, that is before onCreateView or after the view is
     * destroyed.
     */
    fun findViewCached(id: Int): View? = findCachedViewById(id)

    fun hideErrorView() {
        cvError.hideError()
    }

    fun hideStoriesProgress() {
        // Invisible rather than GONE, so the bar keeps its space in the layout.
        cvStoriesProgressView.isInvisible = true
    }

    /**
     * A retry restarts playback. The player and the progress bar are paused, and the segment is
     * set to the 5000 ms error timeout position.
     */
    override fun onError(error: MediaFileException) {
        showPlaybackError(error) {
            cvFullScreenMediaPlayer.restartPlayback()
        }

        pausePlayback()
        cvStoriesProgressView.run {
            pause()
            updateProgress(errorTimeoutMillis)
        }
    }

    fun showPlaybackError(throwable: Throwable, onRetry: () -> Unit) {
        val mediaPlayer: FullScreenMediaPlayer = cvFullScreenMediaPlayer

        // The !! throws if the player layout lacks these views. Turning off
        // setKeepContentOnPlayerReset stops the last video frame from remaining behind the error.
        val videoView: PlayerView = mediaPlayer.findViewById(R.id.videoPlayerView)!!
        videoView.isVisible = false
        videoView.setKeepContentOnPlayerReset(false)

        val imageView: AppCompatImageView = mediaPlayer.findViewById(R.id.imvStaticMediaContainer)!!
        imageView.isVisible = false

        // An unsupported file gets the unrecoverable error, which is not given onRetry. Every
        // other failure offers onRetry.
        if (throwable is UnsupportedMediaFileException) {
            cvError.showUnrecoverableError()
        } else {
            cvError.showError(onRetry)
        }
    }

    /**
     * Stopping empties the progress bar and removes any error.
     */
    override fun onPlaybackStop(trigger: PlaybackInitiator) {
        cvStoriesProgressView.reset()
        cvError.hideError()
    }

    // Each screen reacts to one of the two start callbacks; the other does nothing.
    override fun onPlaybackStart(trigger: PlaybackInitiator) {}

    override fun onPlaybackStarted() {}

    override fun onReady() {}

    override fun onPlaybackPaused() {
        cvStoriesProgressView.pause()
    }

    /**
     * The loading indicator is hidden, and the progress bar is put into its buffer state.
     */
    override fun onRelease() {
        hideLoading()
        cvStoriesProgressView.buffer()
    }

    override fun onPlaybackEnded() { /* ignore */
    }

    /**
     * Shows loading and pauses the segments until the next position update. onItemPositionChanged
     * hides the indicator again.
     */
    override fun onPositionSeek(progress: Long) {
        val segmentedProgressBar: SegmentedProgressBar = cvStoriesProgressView

        showLoading()

        // A seek to 0 means the item restarts, so its segment is re-armed at currentIndex and the
        // error timeout is reset.
        if (progress == 0L) {
            segmentedProgressBar.setReadyToPlayAt(currentIndex)
            cvError.resetTimeout()
        }

        segmentedProgressBar.run { pause() }
    }

    override fun onDestroyView() {
        // The subscriptions are cleared before super.onDestroyView, while the synthetic views are
        // still reachable.
        disposables.clear()

        cvError.hideError()

        colorAnimator.cancel()
        gradientAnimator.cancel()
        // The set is dropped, and the next animateCallToAction builds a fresh one.
        animatorSet = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        cvStoriesProgressView.pause()
        pausePlayback()
        cvError.hideError()

        // The call-to-action area returns to its idle state, so a resumed screen must show the
        // button again.
        resetAnimations()
    }

    override fun onResume() {
        super.onResume()

        // The callbacks are reassigned on every resume, and the click subscriptions below are
        // added again each time.
        cvFullScreenMediaPlayer.callbacks = this

        imvClosePlayer.setOnClickListener { onPlayerCloseRequested() }

        imvThumbnail.setOnClickListener { onPlayerCloseRequested() }

        disposables.add(
            imvShare.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(Consumer { onStoryPaused() }, ErrorConsumer)
        )

        bindActionListeners()

        val errorView = cvError
        errorView.maxRetryAttemptsAllowed = maxRetries
        errorView.errorTimeoutMillis = errorTimeoutMillis

        // A tap on the left side replays the current item, a tap on the right side does nothing,
        // and a timeout resumes the story through onStoryResumed.
        errorView.onTapLeftSideListener = { setPlaybackIndex(currentIndex) }
        errorView.onTapRightSideListener = { }

        errorView.onTimeoutListener = { onStoryResumed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player follows the view's lifecycle rather than the fragment's, so its observation
        // ends when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(cvFullScreenMediaPlayer)
    }

    /**
     * The current segment is marked finished and any error is removed.
     */
    override fun onPlaybackStateChange(trigger: PlaybackInitiator) {
        cvStoriesProgressView.finish()
        cvError.hideError()
    }

    /**
     * Called when the close button or the thumbnail is clicked.
     */
    open fun onPlayerCloseRequested() {
    }
}
