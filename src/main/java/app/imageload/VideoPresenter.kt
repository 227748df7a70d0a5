/*
 * Drives an ExoPlayer for a MediaPlayerView. loadMedia releases the previous player and gets a
 * player from the ExoPlayer scope. It attaches a listener and a progress ticker to that player,
 * and prepares it only when startDownloads has already built a source for that URL. startDownloads
 * queues each valid URL with VideoDownloadService and stores a progressive source for it, keyed by
 * URL. The inner listener maps state, playing, track and error events onto view calls, and
 * errorPending decides whether an error is reported as fatal or recoverable.
 */
package app.imageload

import android.content.Intent
import android.net.Uri
import app.fullscreenplayer.MediaItem
import app.injection.media.getExoPlayerScope
import app.mediaplayer.control.MediaPlayerView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.MediaItem as n_2
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.Player as r_2
import com.google.android.exoplayer2.source.MediaSource as j_2
import com.google.android.exoplayer2.source.ProgressiveMediaSource as m_2
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.SimpleExoPlayer as w_2
import com.velrevo.mediaplayer.error_handling.exceptions.InternalMediaLibraryException
import com.velrevo.mediaplayer.internal.playback.VideoDownloadService
import com.velrevo.mediaplayer.ui.MediaType2
import com.google.android.exoplayer2.trackselection.TrackSelectionArray as l_2
import com.google.android.exoplayer2.source.TrackGroupArray as o_2
import app.checkout.callbacks.TextViewUtils
import java.util.Collections

class VideoPresenter(
    private val view: MediaPlayerView
) : BasePresenter(), org.koin.core.component.KoinComponent {

    override var mediaFile: String? = null
    private var player: w_2? = null
    private var progressTicker: TickTimer? = null
    /**
     * Set by playUrl; when true, the next reportError goes to onFatalError instead of
     * onRecoverableError.
     */
    private var errorPending: Boolean = false
    /**
     * Filled by startDownloads and keyed by item URL; a URL added again replaces its earlier
     * source.
     */
    private val preparedSources: MutableMap<String, j_2> = LinkedHashMap()
    private var repeatEnabled: Boolean? = null

    init {
        // player is still null here, so null == 1 makes repeatEnabled start as false, not null,
        // and the ended state resets the view until setRepeat changes it.
        repeatEnabled = player?.repeatMode == 1
    }

    /**
     * Falls back to 0 while no player is loaded.
     */
    private fun currentPosition() = player?.currentPosition ?: 0L

    private fun reportError(e: Throwable? = null, errorMessage: String? = null) {
        if (errorPending) {
            view.getErrorListener()?.onFatalError(toMediaException(e, errorMessage))
        } else {
            view.getErrorListener()?.onRecoverableError(toMediaException(e, errorMessage))
        }

        // Cleared after every report, so only the first error after playUrl is fatal.
        errorPending = false
    }

    /**
     * Uses the cause itself, with its own message, when it is an HTTP response-code failure or a
     * decoder-init failure. Otherwise it passes e with its string form, which is "null" when e is
     * null. The message argument is not used in any branch.
     */
    override fun toMediaException(e: Throwable?, message: String?): InternalMediaLibraryException =
        when (val cause = e?.cause) {
            is HttpDataSource.InvalidResponseCodeException ->
                super.toMediaException(cause, cause.message)

            is MediaCodecRenderer.DecoderInitializationException ->
                super.toMediaException(cause, cause.message)

            else -> super.toMediaException(e, "$e")
        }

    /**
     * Clamps to the duration: at 5000 with duration 8000, a 5000 ms skip would reach 10000, so it
     * seeks to 8000.
     */
    override fun seekForward(milliseconds: Int) {
        player?.let { player ->
            if ((currentPosition() + milliseconds) < player.duration) {
                player.seekTo(currentPosition() + milliseconds)
            } else {
                player.seekTo(player.duration)
            }
        }
    }

    override fun loadMedia(mediaFile: String) {
        this.mediaFile = mediaFile

        // Stops and frees the old player and ticker before their references are overwritten below.
        release()

        val scope = getExoPlayerScope()

        val exoPlayer: w_2 = scope.get(
            w_2::class, null, null
        )

        // Loaded media does not start by itself; play() sets playWhenReady.
        exoPlayer.playWhenReady = false
        exoPlayer.addListener(PlayerListener())

        view.setPlayer(exoPlayer)

        // Pushes the position to the view on each tick; onIsPlayingChanged starts it when playback
        // begins.
        progressTicker = TickTimer {
            view.updateProgress(currentPosition())
        }

        player = exoPlayer

        // Use the source prepared for this file, if there is one
        preparedSources[mediaFile]?.also {
            // With no stored source the player stays unprepared; resetPosition true starts from
            // the default position.
            exoPlayer.setMediaSources(Collections.singletonList(it), true)
            exoPlayer.prepare()
        }
    }

    override fun mute() {
        player?.volume = 0f
    }

    override fun pause() {
        player?.playWhenReady = false
        view.onPause()
    }

    override fun play() {
        player?.playWhenReady = true
    }

    override fun playUrl(url: String) {
        // Set before loading, so an error from this URL is reported as fatal.
        errorPending = true

        loadMedia(url)
        play()
    }

    override fun startDownloads(mediaFiles: List<MediaItem>) {
        // Items whose url fails isUrl are skipped entirely: they get no download and no prepared
        // source.
        val liveIntoKeys: Map<String, j_2> = mediaFiles.filter { TextViewUtils.isUrl(it.url) }
            .associate { mediaItem ->
                val desiredUri = mediaItem.url
                // The download request takes both its id and its URI from the item URL.
                view.context.startService(
                    Intent(
                        view.context, VideoDownloadService::class.java
                    ).setAction(
                        "com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD"
                    ).putExtra(
                        "foreground", false
                    ).putExtra(
                        "download_request", DownloadRequest.Builder(
                            mediaItem.url, Uri.parse(desiredUri)
                        ).build()
                    ).putExtra(
                        "stop_reason", 0
                    )
                )

                val factory: m_2.Factory = getExoPlayerScope().get(
                    m_2.Factory::class, null, null
                )

                mediaItem.url to factory.createMediaSource(n_2.Builder().setUri(Uri.parse(desiredUri)).build())
            }
        preparedSources.putAll(liveIntoKeys)
    }

    override fun release() {
        // Stop before release; nulling player turns later calls into no-ops through the safe
        // calls.
        stopPlayback()
        player?.release()
        player = null

        progressTicker?.let {
            it.disposables.dispose()
        }
        progressTicker = null
    }

    override fun restart() {
        player?.seekTo(0L)
    }

    /**
     * Clamps at zero: at 2000 a 5000 ms skip back seeks to 0.
     */
    override fun seekBackward(milliseconds: Int) {
        player?.let { player ->
            if (currentPosition() >= milliseconds) {
                player.seekTo(currentPosition() - milliseconds)
            } else {
                player.seekTo(0L)
            }
        }
    }

    override fun setRepeat(repeatEnabled: Boolean?) {
        this.repeatEnabled = repeatEnabled
        // 1 is Player.REPEAT_MODE_ONE and 0 is REPEAT_MODE_OFF; null counts as off.
        player?.repeatMode = if (repeatEnabled == true) 1 else 0
    }

    override fun stopPlayback() {
        player?.stop(false)
    }

    override fun unmute() {
        player?.volume = 1f
    }

    inner class PlayerListener : r_2.EventListener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            // 2, 3 and 4 are ExoPlayer's BUFFERING, READY and ENDED states.
            when (playbackState) {
                3 -> {
                    // An unknown duration (C.TIME_UNSET is negative) or a zero duration is
                    // reported as a metadata error instead of setting the source.
                    if ((player?.duration ?: 0L) <= 0L) {
                        reportError(
                            errorMessage = "Metadata error (duration not found)"
                        )
                    } else {
                        view.setSource(
                            MediaType2.VIDEO, player?.duration ?: 0L
                        )
                    }
                }

                4 -> {
                    // Only an explicit false resets the view; a null set through setRepeat skips
                    // it.
                    if (repeatEnabled == false) {
                        view.resetPlayback()
                    }
                }

                2 -> {
                    // While buffering, the view's position is synced to the player's.
                    view.seekTo(
                        player?.currentPosition ?: 0L
                    )
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            when (isPlaying) {
                true -> {
                    // Controls are hidden only when playback resumes past the start.
                    if (currentPosition() > 0L) {
                        view.hideControls()
                    }

                    progressTicker?.start()
                }

                else -> {
                    progressTicker?.let {
                        // Replaces the ticker's held subscription with one on Observable.never(),
                        // which emits nothing.
                        it.disposables.set(io.reactivex.Observable.never<Any>().subscribe())
                    }
                }
            }
        }

        override fun onTracksChanged(trackGroups: o_2, trackSelections: l_2) {
            var hasAudio = false

            if (!trackGroups.isEmpty) {
                repeat(trackGroups.length) { groupIndex ->
                    repeat(trackGroups.get(groupIndex).length) { formatIndex ->
                        val format = trackGroups.get(groupIndex).getFormat(formatIndex)
                        // A format counts as audio when its sampleMimeType contains "audio"; with no
                        // track groups, hasAudio stays false.
                        if (format.sampleMimeType?.contains("audio") == true) {
                            hasAudio = true
                        }
                    }
                }
            }

            // Controls are shown only when at least one audio format was found.
            view.setControlsVisible(hasAudio)
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            // Errors are ignored until loadMedia has set mediaFile.
            if (mediaFile != null) {
                reportError(error)
            }
        }
    }
}
