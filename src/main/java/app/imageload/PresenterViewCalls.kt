/*
 * Extension aliases that give the player views, the playback controller and Glide's types the
 * names the presenters call. Each one forwards straight to a single member or function, with no
 * logic of its own.
 */
package app.imageload

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import app.mediaplayer.control.MediaErrorListener
import app.mediaplayer.control.MediaPlayerView
import app.mediaplayer.control.PlaybackController
import app.mediaplayer.control.VideoControlView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.FutureTarget
import com.velrevo.mediaplayer.ui.MediaType2
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

// The presenters (AbstractMediaStrategy, VideoPresenter) call the player views and the image
// loading under these names; each goes to the member that does it.

internal val VideoControlView.containerImageView: AppCompatImageView
    get() = getPlayButton()

/**
 * duration is a getter, so each read calls getDuration again.
 */
internal val VideoControlView.duration: Long
    get() = getDuration()

internal val PlaybackController.errorListener: MediaErrorListener?
    get() = getErrorListener()

/** The file is shown: its type and how long it stays. */
internal fun VideoControlView.onMediaLoaded(mediaType: MediaType2, durationMs: Long) = setSource(mediaType, durationMs)

/**
 * onProgressStarted seeks to the position, while onProgressChanged only sets the progress shown.
 */
internal fun VideoControlView.onProgressStarted(position: Long) = seekTo(position)

internal fun VideoControlView.onProgressChanged(position: Long) = setProgress(position)

internal fun VideoControlView.onProgressResumed() = hideControls()

/** The file's time is over: the player moves on. */
internal fun VideoControlView.onProgressFinished() = playNext()

/**
 * The !! throws NullPointerException if getContext returns null.
 */
internal val MediaPlayerView.context: Context
    get() = getContext()!!

internal fun MediaPlayerView.updateProgress(position: Long) = setProgress(position)

/**
 * Each call without a counter gets a new AtomicInteger starting at 0, so calls never share a
 * count.
 */
internal fun RequestManager.preloadImage(url: String, loadCounter: AtomicInteger = AtomicInteger(0)): FutureTarget<File> =
    preload(url, loadCounter)

/**
 * The receiver becomes the loader, and success and failure are passed as onSuccess and onError.
 * The named loader argument makes this reach the loadWithRetry that takes a loader, not this
 * extension.
 */
internal suspend fun FutureTarget<File>.loadWithRetry(
    view: AppCompatImageView,
    success: () -> Unit,
    failure: (Throwable) -> Unit
) = loadWithRetry(loader = this, view = view, onError = failure, onSuccess = success)
