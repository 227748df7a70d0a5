/*
 * Shows a video, a still image, a GIF or an error image with a retry button in one embeddable
 * layout, and loadMediaFile picks which one from the file string. The init block builds the
 * ExoPlayer once, makes this view its event listener, and wires tap-to-toggle and volume clicks.
 * The configuration setter then applies controls, visibility, looping, autoplay and audio to the
 * views and player that already exist. Player events drive the loading bar, the progress callback
 * object and the host's start, end and error callbacks. The owner's pause and destroy lifecycle
 * events stop playback and release the player.
 */
package com.velrevo.mediaplayer.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.fullscreenplayer.MediaPlayerConfiguration
import app.fullscreenplayer.NoOpPlayerLongLambda
import app.fullscreenplayer.VolumeClickListener
import app.imageload.ProductsPresenter
import app.imageload.loadImage
import app.mediafile.isGif
import app.mediafile.isImage
import app.mediafile.isVideo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.MimeTypes
import com.velrevo.R
import kotlinx.android.synthetic.main.layout_embeddable_screen.view.*

class EmbeddableMediaPlayer :
    ConstraintLayout,
    Player.EventListener,
    LifecycleObserver {

    // Created on each video load in loadMediaFile with a callback that forwards position and
    // duration to onPositionUpdated; onIsPlayingChanged starts and stops it, and onDestroy cancels
    // it and drops it.
    private var progressTimer: ProductsPresenter? = null

    // The last string given to loadMediaFile, kept so the retry button set up in showErrorState
    // can load it again.
    private var mediaFile = ""

    // These are the host callbacks; the default lambdas ignore their arguments, so events fired
    // before the host assigns a callback are dropped.
    var onErrorPlayingMedia: (() -> Unit) = {}
    var onPositionUpdated: ((Long, Long) -> Unit) = { _, _ -> }
    var onCurrentMediaEnded: ((Int, Int) -> Unit) = { _, _ -> }
    var onStartPlayingMedia: ((MediaType2, Long) -> Unit) = NoOpPlayerLongLambda

    // Assigning a new configuration reconfigures the live views and player at once. This initial
    // value is applied only in part, because the setter never runs for it and init reads only its
    // autoHideTimeoutMs.
    var configuration = MediaPlayerConfiguration(
        null,
        true,
        false,
        true,
        true,
        true,
        true,
        true,
        false,
        true,
        true,
        10000L,
        5000,
        10000
    )
        set(value) {
            // Stored first so the later read of configuration.autoHideTimeoutMs sees the new
            // value.
            field = value
            playerView?.setShowFastForwardButton(value.showJumpControls)
            playerView?.setShowRewindButton(value.showJumpControls)
            // Rewind and fast-forward both use the same step, jumpToPositionByMs.
            playerView?.setControlDispatcher(
                DefaultControlDispatcher(
                    value.jumpToPositionByMs.toLong(),
                    value.jumpToPositionByMs.toLong()
                )
            )

            // Only the false case touches the play and pause buttons, shrinking them to 0 by 0; a
            // true value leaves their layout params as they are.
            if (!value.showPlayControls) {
                exo_play.layoutParams = LayoutParams(
                    0,
                    0
                )
                exo_pause.layoutParams = LayoutParams(
                    0,
                    0
                )
            }

            imvPlayerVolume.visibility = if (value.showSoundToggleButton) {
                View.VISIBLE
            } else {
                View.GONE
            }

            exo_progress.visibility = if (value.showProgressBar) {
                View.VISIBLE
            } else {
                View.GONE
            }
            exo_duration.visibility = if (value.showPlaybackTime) {
                View.VISIBLE
            } else {
                View.GONE
            }
            exo_position.visibility = if (value.showPlaybackTime) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The divider follows showPlaybackTime together with the position and duration texts.
            txvDivider.visibility = if (value.showPlaybackTime) {
                View.VISIBLE
            } else {
                View.GONE
            }

            playerView?.setControllerShowTimeoutMs(
                configuration.autoHideTimeoutMs
            )
            exoPlayer?.repeatMode = when (value.loop) {
                true -> Player.REPEAT_MODE_ONE
                false -> Player.REPEAT_MODE_OFF
            }

            // This runs on every assignment, so a configuration with autoPlay true starts playback
            // even if the user had paused.
            setAutoPlayMode(value.autoPlay)
            setAudioState(value.turnOnAudio)
        }

    var exoPlayer: SimpleExoPlayer? = null

    // Both overloads pass a default style attribute of 0.
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0)

    init {
        // Inflates the child views first; every later synthetic view reference in init depends on
        // them.
        inflate(context, R.layout.layout_embeddable_screen, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val builder = SimpleExoPlayer.Builder(context)

        exoPlayer = builder.build()
        playerView.player = exoPlayer
        playerView.setControllerShowTimeoutMs(
            configuration.autoHideTimeoutMs
        )
        // Nothing plays until resumePlayback runs or an autoPlay configuration is assigned.
        exoPlayer?.playWhenReady = false
        exoPlayer?.addListener(this)
        // The true flag lets ExoPlayer handle audio focus for movie content.
        exoPlayer?.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build(),
            true
        )

        // A tap toggles by isPlaying, which reflects playWhenReady, so tapping while the video
        // buffers pauses it.
        playerView?.videoSurfaceView?.let {
            it.setOnClickListener {
                if (isPlaying()) {
                    pausePlayback()
                } else {
                    resumePlayback()
                }
            }
        }

        imvPlayerVolume.setOnClickListener(VolumeClickListener(this))
    }

    private fun setAutoPlayMode(shouldAutoPlay: Boolean) {
        if (shouldAutoPlay) {
            resumePlayback()
        } else {
            pausePlayback()
        }
    }

    /** The views behind findCachedViewById of this player's click listeners. */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun hideLoadingBar() {
        pbLoadingMedia.hide()
    }

    // Reports requested playback (playWhenReady) rather than actual playback, so it is true while
    // buffering or before prepare finishes.
    fun isPlaying() = playerView.player?.playWhenReady ?: false

    // The branches are checked in order: video, then image, then GIF. A string that matches none
    // of them goes straight to the error state.
    fun loadMediaFile(mediaFile: String) {
        this.mediaFile = mediaFile
        when {
            mediaFile.isVideo() -> {
                showLoadingBar()
                playerView.visibility = View.VISIBLE
                imvImagesContainer.visibility = View.GONE
                flowRetry.visibility = View.GONE

                // The MIME type is always MP4 for anything isVideo accepts.
                val mediaItem: MediaItem = MediaItem.Builder()
                    .setUri(if (mediaFile == null) null else Uri.parse(mediaFile))
                    .setMimeType(MimeTypes.VIDEO_MP4)
                    .build()
                // A plain HTTP data source feeding the progressive pipeline, so the URI is fetched
                // as one file.
                val factory = DefaultHttpDataSource.Factory()
                val extractorsFactory = DefaultExtractorsFactory()
                val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()
                val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
                // The player checks whether to keep loading every 1,048,576 bytes (1024 × 1024).
                val mediaSource: MediaSource = ProgressiveMediaSource.Factory(
                    factory,
                    extractorsFactory
                )
                    .setDrmSessionManagerProvider(drmSessionManagerProvider)
                    .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                    .setContinueLoadingCheckIntervalBytes(1024 * 1024)
                    .createMediaSource(mediaItem)

                exoPlayer?.let { exoPlayer ->
                    exoPlayer.setMediaSource(mediaSource)
                    exoPlayer.prepare()
                }
                // A new callback object is made on each video load; it stays idle until
                // onIsPlayingChanged reports playback.
                progressTimer = ProductsPresenter(delayMs = 100) {
                    onPositionUpdated(getCurrentPosition(), getMediaDuration())
                }
            }
            mediaFile.isImage() -> {
                showImageContainer()
                // The loading bar stays up until the loader reports success or error.
                imvImagesContainer.loadImage(
                    uri = mediaFile,
                    onError = {
                        showErrorState()
                    },
                    onSuccess = {
                        hideLoadingBar()
                    }
                )
            }
            mediaFile.isGif() -> {
                showImageContainer()
                imvImagesContainer.loadImage(
                    uri = mediaFile,
                    isGif = true,
                    onError = {
                        showErrorState()
                    },
                    onSuccess = {
                        hideLoadingBar()
                    }
                )
            }
            else -> {
                showErrorState()
            }
        }
    }

    fun pausePlayback() {
        exoPlayer?.playWhenReady = false
        playerView.onPause()
    }

    fun resumePlayback() {
        // Skips the write when playback is already requested; playerView.onResume runs either way.
        if (exoPlayer != null && !isPlaying()) {
            exoPlayer?.playWhenReady = true
        }

        playerView.onResume()
    }

    fun showLoadingBar() {
        pbLoadingMedia.show()
    }

    // Switches to the image view with a bundled error drawable and the retry row. The retry
    // listener is replaced on each call and reloads the stored mediaFile.
    private fun showErrorState() {
        hideLoadingBar()
        imvImagesContainer.visibility = View.VISIBLE
        flowRetry.visibility = View.VISIBLE
        playerView.visibility = View.GONE

        Glide
            .with(imvImagesContainer)
            .load(R.drawable.ic_background_player_error)
            .error(R.drawable.ic_background_player_error)
            .transform(CenterCrop(), RoundedCorners(1))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(imvImagesContainer)

        imvRetry.setOnClickListener {
            loadMediaFile(mediaFile)
        }
    }

    // Ties progress reporting to actual playback, so position updates stop while paused or
    // buffering.
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            progressTimer?.start()
        } else {
            progressTimer?.stop()
        }
    }

    private fun showImageContainer() {
        showLoadingBar()
        imvImagesContainer.visibility = View.VISIBLE
        playerView.visibility = View.GONE
        flowRetry.visibility = View.GONE
    }

    // A looping video that starts over counts as the end of the current media
    override fun onPositionDiscontinuity(reason: Int) {
        when (reason) {
            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                // The watched length is the media duration in whole seconds; the second
                // argument is always 2.
                onCurrentMediaEnded((getMediaDuration() / 1000).toInt(), 2)
            }
        }
    }

    // In milliseconds, or 0 when there is no player.
    fun getCurrentPosition(): Long {
        return exoPlayer?.currentPosition ?: 0
    }

    fun getMediaDuration(): Long {
        return exoPlayer?.duration ?: 0
    }

    // With a fallback URL, the error shows that image instead, and switches to the error state if
    // the fallback also fails. The host callback fires in both cases, right after the views
    // change.
    override fun onPlayerError(error: ExoPlaybackException) {
        configuration.fallbackMediaUrl?.let { imageFallbackUrl ->
            showImageContainer()
            imvImagesContainer.loadImage(
                uri = imageFallbackUrl,
                onError = {
                    showErrorState()
                }
            )
        } ?: run {
            showErrorState()
        }

        onErrorPlayingMedia()
    }

    // Hides the loading bar each time the view is attached; a later load shows it again.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pbLoadingMedia.hide()
    }

    // Setting progressTimer to null makes later onIsPlayingChanged calls do nothing.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        exoPlayer?.stop()
        exoPlayer?.release()
        progressTimer?.cancel()
        progressTimer = null
    }

    // Same steps as pausePlayback, run on the owner's ON_PAUSE; nothing here resumes playback on
    // ON_RESUME.
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        exoPlayer?.playWhenReady = false
        playerView.onPause()
    }

    // The start callback fires each time the player reaches STATE_READY, which includes after
    // seeks and rebuffering.
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> {
                hideLoadingBar()
                onStartPlayingMedia(MediaType2.VIDEO, getMediaDuration())
            }
            Player.STATE_BUFFERING -> {
                showLoadingBar()
            }
            Player.STATE_ENDED -> {
                // Passes the position in whole seconds, which at the end of playback is close to
                // the duration.
                onCurrentMediaEnded(getCurrentVideoPosition(), 2)
            }
        }
    }

    // The icon changes only when a player exists.
    fun setAudioState(isSoundEnabled: Boolean) {
        if (isSoundEnabled) {
            exoPlayer?.let { player ->
                imvPlayerVolume.setImageResource(R.drawable.ic_audio_on)
                player.volume = 1F
            }
        } else {
            exoPlayer?.let { player ->
                imvPlayerVolume.setImageResource(R.drawable.ic_audio_off)
                player.volume = 0F
            }
        }
    }

    // For example, 65,400 ms divides to 65; any fraction of a second is dropped.
    private fun getCurrentVideoPosition(): Int {
        return (exoPlayer?.currentPosition?.div(1000))?.toInt() ?: 0
    }
}
