/*
 * Shows media full screen, either as video in an ExoPlayer PlayerView or as a still image in a
 * separate container, and inflates its layout once in init. Playback is handed to a
 * PlaybackContext that is created lazily. Most public methods pass calls on to the context's
 * current player or its media iterator, and do nothing when no player is current. Listeners and
 * the context's navigation hooks are wired on attach, outside edit mode, and dropped on detach.
 * Inner classes connect the view to the player's control interfaces, turn gestures into
 * navigation, and send media errors to a fallback URL or to the host callbacks.
 */
package com.velrevo.mediaplayer.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.animation.animateFadingIn
import app.animation.animateFadingOut
import com.google.android.exoplayer2.ExoPlayer as d_2
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.mediaplayer.error_handling.exceptions.MediaFileException
import com.velrevo.mediaplayer.error_handling.exceptions.UnsupportedMediaFileException
import com.velrevo.mediaplayer.internal.playback.PlaybackInitiator
import app.fullscreenplayer.CreateInnerListenerLambda
import app.fullscreenplayer.ForwardClickListener
import app.fullscreenplayer.FullScreenMediaPlayerCallbacks
import app.fullscreenplayer.MediaItem
import app.fullscreenplayer.MediaPlayerConfiguration
import app.fullscreenplayer.PlaybackEndedLambda
import app.fullscreenplayer.PlaybackStartLambda
import app.fullscreenplayer.PlaybackStateChangeLambda
import app.fullscreenplayer.PlaybackStopLambda
import app.fullscreenplayer.PlayerVisibilityListener
import app.fullscreenplayer.RewindClickListener
import app.fullscreenplayer.RotateResetAnimatorListener
import app.fullscreenplayer.ToggleOptionClickListener
import app.fullscreenplayer.ViewModelProviderLambda
import gesture.SwipeListener
import gesture.SwipeTouchListener
import app.mediaplayer.control.MediaErrorListener
import app.mediaplayer.control.MediaPlayerView
import app.mediaplayer.control.VideoControlView
import playback.PlaybackContext
import com.velrevo.mediaplayer.ui.MediaType2 as MediaType

/**
 * Fullscreen media player layout. It shows either the video player or the static media container.
 */
class FullScreenMediaPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), LifecycleObserver, org.koin.core.component.KoinComponent {
    /**
     * The setter does not run for this initial value, because a property initializer bypasses it.
     * Until a configuration is assigned, the views keep the visibilities set in the layout.
     */
    var configuration: MediaPlayerConfiguration = MediaPlayerConfiguration(
        null, true, false, true, true, true, true, true, false, false, true, 10000L, 5000, 10000
    )
        set(value) {
            // Every flag is pushed onto the inflated views, so assignment only works after init
            // has inflated the layout. Each lookup is forced with !!, so a layout missing any of
            // these ids throws here.
            field = value
            findViewById<PlayerView>(R.id.videoPlayerView)!!.useController = value.showPlayControls
            // Play and pause depend on each other's current visibility: play is decided from
            // pause, then pause from play's new state. Example: showPlayControls true, pause
            // visible, play gone gives play GONE and then pause VISIBLE. With showPlayControls
            // false, both become GONE.
            findViewById<AppCompatImageView>(R.id.exo_play)!!.visibility =
                if (value.showPlayControls && !findViewById<AppCompatImageView>(R.id.exo_pause)!!.isVisible) VISIBLE else GONE
            findViewById<AppCompatImageView>(R.id.exo_pause)!!.visibility =
                if (value.showPlayControls && !findViewById<AppCompatImageView>(R.id.exo_play)!!.isVisible) VISIBLE else GONE
            findViewById<DefaultTimeBar>(R.id.exo_progress)!!.visibility =
                if (value.showProgressBar) VISIBLE else GONE
            findViewById<AppCompatImageView>(R.id.imvForward)!!.visibility =
                if (value.showJumpControls) VISIBLE else GONE
            findViewById<AppCompatImageView>(R.id.imvRewind)!!.visibility =
                if (value.showJumpControls) VISIBLE else GONE
            findViewById<AppCompatImageView>(R.id.imvPlayerVolume)!!.visibility =
                if (value.showSoundToggleButton) VISIBLE else GONE
            findViewById<MaterialTextView>(R.id.exo_duration)!!.visibility =
                if (value.showPlaybackTime) VISIBLE else GONE
            findViewById<MaterialTextView>(R.id.exo_position)!!.visibility =
                if (value.showPlaybackTime) VISIBLE else GONE
            findViewById<MaterialTextView>(R.id.txvDivider)!!.visibility =
                if (value.showPlaybackTime) VISIBLE else GONE
            // This timeout is how long the controller stays on screen after being shown.
            findViewById<PlayerView>(R.id.videoPlayerView)!!.controllerShowTimeoutMs =
                value.autoHideTimeoutMs
            // Loop and audio are applied through the playback context, so assigning a
            // configuration also changes the running playback.
            setRepeatMode(value.loop)
            setSoundMode(value.turnOnAudio)
        }
    var callbacks: FullScreenMediaPlayerCallbacks? = null

    /**
     * These are the views faded out on a long press and faded back in on a miss gesture. They
     * accumulate through addOverlayViews and are emptied on detach.
     */
    internal val overlayViews: MutableList<View> = mutableListOf()

    private fun setSoundMode(turnOnAudio: Boolean) {
        // The context's sound flag and the volume icon are set together so the icon matches the
        // state.
        playbackContext.isSoundOn = turnOnAudio
        setIconSoundState(turnOnAudio)
    }

    private fun setRepeatMode(enableLoop: Boolean) {
        // Looping is set only on the player that is current at this moment. When none is current,
        // nothing is applied.
        playbackContext.currentPlayer()?.apply { isLooping = enableLoop }
    }

    init {
        // attachToRoot is true, so the layout's children become children of this view, which lets
        // the later findViewById calls reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_full_screen, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Created on first use and then shared by the public methods and all inner classes.
     */
    private val playbackContext: PlaybackContext by lazy(ViewModelProviderLambda(this))

    /**
     * The getter builds a new SwipeTouchListener on each read. The image container and the video
     * surface therefore get separate instances that share one gesture listener.
     */
    private val touchListener
        get() = SwipeTouchListener(context, gesturesListener)

    private fun setIconSoundState(isSoundEnabled: Boolean) {
        findViewById<AppCompatImageView>(R.id.imvPlayerVolume)!!.setImageResource(
            if (isSoundEnabled) R.drawable.ic_audio_on else R.drawable.ic_audio_off
        )
    }

    /**
     * Built once on first use and reused by every touch listener instance.
     */
    private val gesturesListener: SwipeListener by lazy(CreateInnerListenerLambda(this))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Wiring is skipped in the layout editor preview, but the black background is applied in
        // both cases.
        if (!isInEditMode) {
            findViewById<AppCompatImageView>(R.id.imvPlayerVolume)!!.setOnClickListener(
                ToggleOptionClickListener(this)
            )
            findViewById<AppCompatImageView>(R.id.imvRewind)!!.setOnClickListener(
                RewindClickListener(this)
            )
            findViewById<AppCompatImageView>(R.id.imvForward)!!.setOnClickListener(
                ForwardClickListener(this)
            )
            findViewById<PlayerView>(R.id.videoPlayerView)!!.setControllerVisibilityListener(
                PlayerVisibilityListener(this)
            )
            findViewById<AppCompatImageView>(R.id.imvStaticMediaContainer)!!.setOnTouchListener(
                touchListener
            )
            // When the PlayerView has no surface view, no touch listener is set on the video.
            findViewById<PlayerView>(R.id.videoPlayerView)!!.videoSurfaceView?.setOnTouchListener(
                touchListener
            )
            // The context's navigation hooks are reassigned on each attach, and each one receives
            // this view.
            playbackContext.apply {
                onNext = PlaybackStateChangeLambda(this@FullScreenMediaPlayer)
                onPrevious = PlaybackStopLambda(this@FullScreenMediaPlayer)
                onPlaylistEnd = PlaybackStartLambda(this@FullScreenMediaPlayer)
                onPlaylistStart = PlaybackEndedLambda(this@FullScreenMediaPlayer)
            }
        }
        setBackgroundResource(android.R.color.black)
    }

    /**
     * The views are appended as given, so adding the same view twice lists it twice.
     */
    fun addOverlayViews(vararg views: View) {
        overlayViews.addAll(views)
    }

    fun pausePlayer() {
        playbackContext.currentPlayer()?.pause()
    }

    /**
     * The current item is loaded again, then the audio flag is reset from the configuration.
     */
    fun restartPlayback() {
        playbackContext.loadCurrent()
        playbackContext.isSoundOn = configuration.turnOnAudio
    }

    fun playNext(trigger: PlaybackInitiator) {
        playbackContext.playNext(trigger)
    }

    fun playPrevious(trigger: PlaybackInitiator) {
        playbackContext.playPrevious(trigger)
    }

    fun stopPlayback() {
        playbackContext.currentPlayer()?.stop()
    }

    fun resumePlayback() {
        playbackContext.currentPlayer()?.resume()
    }

    fun cancelAutoHide() {
        playbackContext.currentPlayer()?.cancelAutoHide()
    }

    fun fastForward(offsetMs: Int) {
        playbackContext.currentPlayer()?.fastForward(offsetMs)
    }

    fun rewind(offsetMs: Int) {
        playbackContext.currentPlayer()?.rewind(offsetMs)
    }

    /**
     * Rotates to an absolute angle over 200 ms. RotateResetAnimatorListener is attached to the
     * animation with the same view.
     */
    fun animateRotation(view: View, angle: Float) {
        ObjectAnimator.ofFloat(view, View.ROTATION, angle).apply {
            duration = 200
            addListener(RotateResetAnimatorListener(view))
            start()
        }
    }

    /**
     * For still media, the PlayerView stops keeping its last frame on player reset and is hidden.
     * For video, it keeps that frame and the image container is hidden, so exactly one of the two
     * is visible.
     */
    private infix fun showStaticMedia(isShow: Boolean) {
        if (isShow) {
            findViewById<PlayerView>(R.id.videoPlayerView)!!.setKeepContentOnPlayerReset(false)
            findViewById<PlayerView>(R.id.videoPlayerView)!!.isVisible = false
            findViewById<AppCompatImageView>(R.id.imvStaticMediaContainer)!!.isVisible = true
        } else {
            findViewById<PlayerView>(R.id.videoPlayerView)!!.setKeepContentOnPlayerReset(true)
            findViewById<PlayerView>(R.id.videoPlayerView)!!.isVisible = true
            findViewById<AppCompatImageView>(R.id.imvStaticMediaContainer)!!.isVisible = false
        }
    }

    fun showVideo() {
        showStaticMedia(false)
    }

    fun showStaticMedia() {
        showStaticMedia(true)
    }

    /**
     * This only moves the iterator's position. It does not load or start the item.
     */
    fun setCurrentFile(index: Int) {
        this.playbackContext.mediaFilesIterator.seek(index)
    }

    val currentMediaIndex: Int
        get() = this.playbackContext.mediaFilesIterator.index

    /**
     * The list is handed to the playback context, which owns the playlist and the iterator.
     */
    fun setMediaPlaylist(dataStories: List<MediaItem>) {
        playbackContext.setMediaFiles(dataStories)
    }

    /**
     * Any type other than VIDEO shows the still-image container.
     */
    fun showMediaByType() {
        when (this.playbackContext.mediaType) {
            MediaType.VIDEO -> showVideo()
            else -> showStaticMedia()
        }
    }

    /**
     * Runs only if this view was registered as an observer of a lifecycle, and it stops whichever
     * player is current.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        playbackContext.currentPlayer()?.stop()
    }

    /**
     * Once callbacks is null, later player events reach no host. Overlay views must be added again
     * after the view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callbacks = null
        overlayViews.clear()
    }

    /**
     * Starts playback if [autoPlay] is true, pauses it otherwise.
     */
    fun setAutoPlayMode(autoPlay: Boolean) {
        // true reloads the current item and restores the configured audio setting, the same steps
        // as restartPlayback. false only pauses and leaves the current item loaded.
        if (autoPlay) {
            this.playbackContext.loadCurrent()
            this.playbackContext.isSoundOn = configuration.turnOnAudio
        } else this.pausePlayer()
    }

    /**
     * Adapter for video playback: player events become host callbacks, and the player is attached
     * to the PlayerView. By default each instance gets its own ErrorListener and uses the outer
     * view's context.
     */
    inner class PlaybackListener(
        private val settings: MediaErrorListener = ErrorListener(),
        applicationClassName: String = "FullScreenMediaPlayer",
        private val playerContext: Context = this@FullScreenMediaPlayer.context
    ) : MediaPlayerView {
        override fun getContext(): Context = playerContext

        override fun getErrorListener(): MediaErrorListener = settings

        /**
         * The duration is forwarded to the host unchanged.
         */
        override fun setProgress(duration: Long) {
            callbacks?.onDurationChanged(duration)
        }

        override fun setSource(mediaType: MediaType, duration: Long) {
            callbacks?.onItemPositionChanged(MediaType.VIDEO, duration)
        }

        override fun seekTo(progress: Long) {
            callbacks?.onPositionSeek(progress)
        }

        override fun onPause() {
            callbacks?.onPlaybackPaused()
        }

        override fun resetPlayback() {
            callbacks?.onRelease()
        }

        override fun hideControls() {
            findViewById<PlayerView>(R.id.videoPlayerView)!!.hideController()
        }

        override fun setControlsVisible(isVisible: Boolean) {
            // Hiding the controls disables the volume button and shows the off icon. Showing them
            // enables it again and restores the icon for the current sound state.
            findViewById<AppCompatImageView>(R.id.imvPlayerVolume)!!.isEnabled = isVisible
            setIconSoundState(isVisible && playbackContext.isSoundOn)
        }

        /**
         * Attaches the ExoPlayer to the PlayerView, then switches the layout to video.
         */
        override fun setPlayer(player: d_2) {
            findViewById<PlayerView>(R.id.videoPlayerView)!!.player = player
            showVideo()
        }

        /**
         * Reports the iterator's current index to the host.
         */
        fun playNext() {
            callbacks?.onStateChanged(currentMediaIndex)
        }
    }

    /**
     * Adapter for still images. The reported duration is a fixed timeout, by default the
     * configuration's staticMediaPlaybackLengthMs, read when the instance is constructed.
     */
    inner class StaticImageListener(
        private val settings: MediaErrorListener = ErrorListener(),
        placeholderRes: Int? = null,
        errorRes: Int? = null,
        private val containerImageView: AppCompatImageView = findViewById(R.id.imvStaticMediaContainer)!!,
        private val timeoutMs: Long = configuration.staticMediaPlaybackLengthMs
    ) : VideoControlView {
        override fun getDuration() = timeoutMs

        override fun setProgress(duration: Long) {
            callbacks?.onDurationChanged(duration)
        }

        override fun getErrorListener(): MediaErrorListener = settings

        /**
         * The still-image container is made visible before the host is told about the new item.
         */
        override fun setSource(mediaType: MediaType, duration: Long) {
            showStaticMedia()
            callbacks?.onItemPositionChanged(mediaType, duration)
        }

        override fun seekTo(progress: Long) {
            callbacks?.onPositionSeek(progress)
        }

        override fun playNext() {
            callbacks?.onStateChanged(currentMediaIndex)
        }

        override fun onPause() {
            callbacks?.onPlaybackPaused()
        }

        override fun resetPlayback() {
            callbacks?.onRelease()
        }

        // A still image shows no controls.
        override fun hideControls() = Unit

        /**
         * The image container itself serves as this control's play button.
         */
        override fun getPlayButton() = containerImageView
    }

    /**
     * Gestures act only when enableNavigationGestures is on. The exception is a tap, which
     * otherwise toggles the player controller.
     */
    inner class GestureListener : SwipeListener {
        /**
         * Returns false, so this listener never consumes raw touch events itself.
         */
        override fun onTouchEvent(view: View, event: MotionEvent) = false

        override fun onSwipeDown() {
            if (configuration.enableNavigationGestures) callbacks?.onReady()
        }

        /**
         * The split point is 45% of the measured width. Example: width 1000, tap at x 300 plays
         * previous, tap at x 450 plays next. Both are marked as USER-initiated.
         */
        override fun onTap(view: View, x: Float, y: Float) {
            if (configuration.enableNavigationGestures) {
                // Taps on the left part of the view go back, the rest go forward
                if (x < view.measuredWidth * 0.45) playPrevious(PlaybackInitiator.USER) else playNext(PlaybackInitiator.USER)
            } else {
                val playingView = findViewById<PlayerView>(R.id.videoPlayerView)!!
                if (playingView.isControllerVisible) playingView.hideController() else playingView.showController()
            }
        }

        override fun onSwipeUp() {
            if (configuration.enableNavigationGestures) {
                callbacks?.onPlaybackEnded()
            }
        }

        /**
         * Pauses playback, hides the controller and fades the overlay views out together.
         */
        override fun onLongPress() {
            if (configuration.enableNavigationGestures) {
                pausePlayer()
                findViewById<PlayerView>(R.id.videoPlayerView)!!.hideController()
                overlayViews.animateFadingOut()
            }
        }

        /**
         * Auto-hide is cancelled before the controller is shown again, and the overlays fade back
         * in.
         */
        override fun onMiss(view: View) {
            if (configuration.enableNavigationGestures) {
                cancelAutoHide()
                findViewById<PlayerView>(R.id.videoPlayerView)!!.showController()
                overlayViews.animateFadingIn()
            }
        }
    }

    inner class ErrorListener : MediaErrorListener {
        /**
         * With a configured fallback URL that the context supports, the current player plays it;
         * with no current player nothing happens. An unsupported fallback is reported as
         * UnsupportedMediaFileException to the context's error listener. Without a fallback, the
         * original exception is treated as fatal.
         */
        override fun onRecoverableError(exception: MediaFileException) {
            val fallbackUrl = configuration.fallbackMediaUrl
            if (null != fallbackUrl) {
                val isPlayable = playbackContext.isSupported(fallbackUrl)
                if (isPlayable) {
                    playbackContext.currentPlayer()?.playFallback(fallbackUrl)
                } else {
                    playbackContext.errorListener?.onFatalError(UnsupportedMediaFileException(fallbackUrl))
                }
            } else onFatalError(exception)
        }

        /**
         * Fatal errors go straight to the host. They are dropped when no callbacks are set, for
         * example after detach.
         */
        override fun onFatalError(exception: MediaFileException) {
            callbacks?.onError(exception)
        }
    }
}
