/*
 * Shows still images and GIFs for a fixed display time, using a countdown session rather than a
 * decoder. prepareUrls keeps only the image and GIF items and starts a Glide preload for each
 * distinct URL. loadMedia rebuilds the countdown for the file, then, in the main-thread scope,
 * passes the cached preload to loadWithRetry with the image view. On success the view gets the
 * media type and duration. A failure is fatal for a file started through playUrl and recoverable
 * otherwise, and release cancels pending loads, clears the preloads and stops the session.
 */
package app.imageload

import app.fullscreenplayer.MediaItem
import app.mediaplayer.control.VideoControlView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.GlideException
import com.velrevo.mediaplayer.error_handling.exceptions.InternalMediaLibraryException
import com.velrevo.mediaplayer.ui.MediaType
import extensions.getUrlsDistinct
import extensions.isGif
import extensions.isImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.CoroutineContext

abstract class AbstractMediaStrategy(
    protected val view: VideoControlView
) : MediaStrategy(), CoroutineScope {

    protected var mediaFiles: List<MediaItem>? = null
    private val job: Job = Job()
    /**
     * Launched loads run on the main dispatcher under job, so release can cancel any load still
     * pending.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    override fun toMediaException(
        error: Throwable?,
        actualMessage: String?
    ): InternalMediaLibraryException {
        val cause = error?.cause
        // Unwraps one level: when the direct cause is a GlideException, that exception and its own
        // message are reported instead of the wrapper.
        return if (cause is GlideException) super.toMediaException(cause, cause.message)
        else super.toMediaException(error, actualMessage)
    }

    override var mediaFile: String? = null

    protected var isMediaFromURL = false
    private val imageRequests: Lazy<RequestManager> = lazy { Glide.with(view.containerImageView) }

    // need to cache preload images, keyed by url
    protected val imageLoads = mutableMapOf<String, com.bumptech.glide.request.FutureTarget<File>>()

    override fun loadMedia(mediaFile: String) {
        this.mediaFile = mediaFile
        // The session is rebuilt synchronously, so a play() right after loadMedia, as in playUrl,
        // acts on the new countdown before the launched load runs.
        rebuildSession()
        launch {

            // A file never passed to prepareUrls has no cached preload, so nothing is shown and
            // neither callback reaches the view.
            val loadBuilder = imageLoads[mediaFile] ?: return@launch
            loadBuilder.loadWithRetry(view.containerImageView,
                success = {
                    this@AbstractMediaStrategy.mediaFile?.let {
                        view.onMediaLoaded(
                            if (isGif) MediaType.GIF else MediaType.IMAGE,
                            getImageDuration(it)
                        )
                    }
                },
                failure = {
                    (if (isMediaFromURL) view.errorListener?.onFatalError(
                        toMediaException(
                            it
                        )
                    ) else view.errorListener?.onRecoverableError(toMediaException(it)))
                    isMediaFromURL = false
                }
            )
        }
    }

    internal abstract val isGif: Boolean

    override fun pause() {
        session?.pause()
    }

    override fun play() {
        session?.run {
            // A tick count of 0 is taken to mean the countdown has not begun, so it is started
            // rather than resumed.
            if (currentTick == 0L) start() else resume()
        }
    }

    override fun stop() {
        session?.pause()
    }

    override fun playUrl(url: String) {
        isMediaFromURL = true
        loadMedia(url)
        play()
    }

    override fun prepareUrls(mediaFiles: List<MediaItem>) {
        val imageFiles = mediaFiles.filter {
            it.url.isImage || it.url.isGif
        }
        this.mediaFiles = imageFiles
        // Preloads are keyed by URL so that loadMedia can look up the one for its file.
        imageFiles.getUrlsDistinct()?.forEach { url ->
            imageLoads[url] = Glide.with(view.containerImageView).preloadImage(url)
        }
    }

    override fun reset() {
        session?.stop()
        session = null
        this.rebuildSession()
        play()
    }

    override fun release() {
        job.cancel()
        imageLoads.values.forEach { imageRequests.value.clear(it) }
        session?.stop()
        session = null
    }

    private var session: CountDownTimer? = null

    private fun rebuildSession() {
        session?.stop()
        val imageFile = mediaFile
        if (imageFile != null) {
            val millis = getImageDuration(imageFile)
            session = CountDownTimer(
                totalCount = millis,
                onStart = { view.onProgressStarted(0L) },
                onTick = { view.onProgressChanged(it) },
                onPause = { view.onPause() },
                onResume = { view.onProgressResumed() },
                onStop = { view.onProgressFinished() }
            )
        } else {
            session = null
        }
    }

    // Falls back to the view's duration when the file is not in the prepared list.
    private fun getImageDuration(currentFile: String): Long {
        // For a.jpg prepared with durationMs 3000, the countdown runs 3000 ms, and the same value
        // is reported to the view when the load succeeds.
        return mediaFiles?.firstOrNull { it.url == currentFile }?.durationMs
            ?: view.duration
    }

}
