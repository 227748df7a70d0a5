package playback

import android.os.Handler
import android.os.Looper
import app.fullscreenplayer.MediaItem
import app.mediafile.isGif
import app.mediafile.isImage
import app.mediafile.isVideo
import app.mediaplayer.control.MediaErrorListener
import app.mediaplayer.control.MediaPlayerView
import app.mediaplayer.control.VideoControlView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player as ExoPlayerEvents
import com.google.android.exoplayer2.SimpleExoPlayer
import com.velrevo.mediaplayer.error_handling.exceptions.InternalMediaLibraryException
import com.velrevo.mediaplayer.error_handling.exceptions.UnsupportedMediaFileException
import com.velrevo.mediaplayer.internal.playback.PlaybackInitiator
import com.velrevo.mediaplayer.ui.MediaType2 as MediaType
import mediafiles.MediaFilesIterator

/**
 * Plays a playlist on the full-screen player: videos through ExoPlayer on the video view, still
 * images and GIFs on the image view for their display time. Each item that ends moves on to the
 * next one; the edges of the playlist are reported through the callbacks.
 */
class PlaybackContext(
    private val videoView: MediaPlayerView?,
    private val imageView: VideoControlView?,
    val errorListener: MediaErrorListener?
) {
    private var items: List<MediaItem> = emptyList()
    var mediaFilesIterator = MediaFilesIterator()
        private set

    /** Moved to the next item, by the user or because the current one ended. */
    var onNext: ((PlaybackInitiator) -> Unit)? = null
    var onPrevious: ((PlaybackInitiator) -> Unit)? = null

    /** Asked for the next item on the last one. */
    var onPlaylistEnd: ((PlaybackInitiator) -> Unit)? = null

    /** Asked for the previous item on the first one. */
    var onPlaylistStart: (() -> Unit)? = null

    var isSoundOn: Boolean = true
        set(value) {
            field = value
            videoPlayer.setSoundOn(value)
        }

    private val ticker = ProgressTicker()
    private val videoPlayer = VideoPlayer()
    private val imagePlayer = ImagePlayer()
    private var current: Player? = null

    private val currentItem: MediaItem?
        get() = items.getOrNull(mediaFilesIterator.index)

    val mediaType: MediaType
        get() = typeOf(currentItem?.uri.orEmpty()) ?: MediaType.IMAGE

    fun currentPlayer(): Player? = current

    fun isSupported(url: String) = typeOf(url) != null

    fun setMediaFiles(mediaFiles: List<MediaItem>) {
        items = mediaFiles
        mediaFilesIterator = MediaFilesIterator(mediaFiles.map { it.uri })
    }

    /** Starts the current item from its beginning on the player of its type. */
    fun loadCurrent() {
        val item = currentItem ?: return
        val type = typeOf(item.uri)
        if (type == null) {
            errorListener?.onFatalError(UnsupportedMediaFileException(item.uri))
            return
        }
        val player = if (type == MediaType.VIDEO) videoPlayer else imagePlayer
        if (current !== player) current?.stop()
        current = player
        player.play(item, type)
    }

    fun playNext(trigger: PlaybackInitiator) {
        if (mediaFilesIterator.hasNext()) {
            mediaFilesIterator.next()
            loadCurrent()
            onNext?.invoke(trigger)
        } else {
            onPlaylistEnd?.invoke(trigger)
        }
    }

    fun playPrevious(trigger: PlaybackInitiator) {
        if (mediaFilesIterator.hasPrevious()) {
            mediaFilesIterator.previous()
            loadCurrent()
            onPrevious?.invoke(trigger)
        } else {
            onPlaylistStart?.invoke()
        }
    }

    private fun typeOf(url: String): MediaType? = when {
        url.isImage() -> MediaType.IMAGE
        url.isVideo() -> MediaType.VIDEO
        url.isGif() -> MediaType.GIF
        else -> null
    }

    /** What the player's controls drive on the item being shown. */
    interface Player {
        var isLooping: Boolean
        fun pause()
        fun stop()
        fun resume()
        fun cancelAutoHide()
        fun fastForward(offsetMs: Int)
        fun rewind(offsetMs: Int)
        fun playFallback(url: String)
    }

    private abstract inner class ItemPlayer : Player {
        abstract fun play(item: MediaItem, type: MediaType)
    }

    private inner class VideoPlayer : ItemPlayer(), ExoPlayerEvents.EventListener {
        private var exoPlayer: SimpleExoPlayer? = null
        private var url = ""

        override var isLooping = false
            set(value) {
                field = value
                exoPlayer?.repeatMode = if (value) ExoPlayerEvents.REPEAT_MODE_ONE else ExoPlayerEvents.REPEAT_MODE_OFF
            }

        fun setSoundOn(on: Boolean) {
            exoPlayer?.volume = if (on) 1f else 0f
        }

        override fun play(item: MediaItem, type: MediaType) = playUrl(item.uri)

        private fun playUrl(mediaUrl: String) {
            val view = videoView ?: return
            val context = view.getContext() ?: return
            url = mediaUrl
            val player = exoPlayer ?: SimpleExoPlayer.Builder(context).build().also {
                it.addListener(this)
                exoPlayer = it
            }
            view.setPlayer(player)
            view.seekTo(0L)
            isLooping = isLooping
            setSoundOn(isSoundOn)
            player.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(mediaUrl))
            player.prepare()
            player.playWhenReady = true
        }

        override fun onPlaybackStateChanged(state: Int) {
            val player = exoPlayer ?: return
            when (state) {
                ExoPlayerEvents.STATE_READY -> {
                    videoView?.setSource(MediaType.VIDEO, player.duration)
                    ticker.start { videoView?.setProgress(player.currentPosition) }
                }
                ExoPlayerEvents.STATE_ENDED -> {
                    ticker.stop()
                    playNext(PlaybackInitiator.PLAYER)
                }
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            errorListener?.onRecoverableError(InternalMediaLibraryException(url, error.message, error))
        }

        override fun pause() {
            ticker.stop()
            exoPlayer?.pause()
            videoView?.onPause()
        }

        override fun stop() {
            ticker.stop()
            exoPlayer?.stop()
            videoView?.resetPlayback()
        }

        override fun resume() {
            exoPlayer?.play()
        }

        override fun cancelAutoHide() {
            videoView?.setControlsVisible(true)
        }

        override fun fastForward(offsetMs: Int) {
            val player = exoPlayer ?: return
            player.seekTo(player.currentPosition + offsetMs)
        }

        override fun rewind(offsetMs: Int) {
            val player = exoPlayer ?: return
            player.seekTo(maxOf(0L, player.currentPosition - offsetMs))
        }

        override fun playFallback(url: String) = playUrl(url)
    }

    /** Shows a still image or GIF and moves on once its display time has passed. */
    private inner class ImagePlayer : ItemPlayer() {
        private val handler = Handler(Looper.getMainLooper())
        private val moveOn = Runnable {
            ticker.stop()
            if (isLooping) loadCurrent() else playNext(PlaybackInitiator.PLAYER)
        }
        private var remainingMs = 0L
        private var startedAt = 0L
        private var shownMs = 0L

        override var isLooping = false

        override fun play(item: MediaItem, type: MediaType) {
            val view = imageView ?: return
            val image = view.getPlayButton()
            Glide.with(image).load(item.uri).into(image)
            remainingMs = if (item.playableDuration > 0) item.playableDuration else view.getDuration()
            shownMs = 0L
            view.seekTo(0L)
            view.setSource(type, remainingMs)
            schedule()
        }

        private fun schedule() {
            handler.removeCallbacks(moveOn)
            startedAt = System.currentTimeMillis()
            handler.postDelayed(moveOn, remainingMs)
            ticker.start { imageView?.setProgress(shownMs + System.currentTimeMillis() - startedAt) }
        }

        override fun pause() {
            ticker.stop()
            shownMs += System.currentTimeMillis() - startedAt
            handler.removeCallbacks(moveOn)
            remainingMs = maxOf(0L, remainingMs - (System.currentTimeMillis() - startedAt))
            imageView?.onPause()
        }

        override fun stop() {
            ticker.stop()
            handler.removeCallbacks(moveOn)
            imageView?.resetPlayback()
        }

        override fun resume() = schedule()

        // A still image has no controls that hide and no position to move within.
        override fun cancelAutoHide() = Unit

        override fun fastForward(offsetMs: Int) = Unit

        override fun rewind(offsetMs: Int) = Unit

        override fun playFallback(url: String) {
            currentItem?.let { play(it.copy(uri = url), typeOf(url) ?: MediaType.IMAGE) }
        }
    }

    /** Reports the shown item's position to its view every second while it plays. */
    private class ProgressTicker {
        private val handler = Handler(Looper.getMainLooper())
        private var report: (() -> Unit)? = null
        private val tick: Runnable = Runnable {
            report?.invoke()
            if (report != null) schedule()
        }

        private fun schedule() {
            handler.postDelayed(tick, 1000L)
        }

        fun start(report: () -> Unit) {
            stop()
            this.report = report
            schedule()
        }

        fun stop() {
            report = null
            handler.removeCallbacks(tick)
        }
    }
}
