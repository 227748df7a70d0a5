/*
 * Defines what a player for one kind of media provides: loading a file, play, pause and stop
 * control, looping, playlist preparation, reset and release. The start, resume, buffer and
 * progress hooks do nothing by default, so subclasses override only the ones they need. Errors are
 * wrapped in an InternalMediaLibraryException tagged with the current media file.
 */
package app.imageload

import app.fullscreenplayer.MediaItem
import com.velrevo.mediaplayer.error_handling.exceptions.InternalMediaLibraryException

/**
 * Abstract strategy class for handling Image/video playing.
 */

abstract class MediaStrategy {

    abstract fun loadMedia(mediaFile: String)

    open fun onStart() {
        // Nothing to do.
    }

    open fun onResume() {
        // Nothing to do.
    }

    open fun onBuffer(bufferProgress: Int) {
        // Nothing to do.
    }

    open fun onProgress(progressTime: Int) {
        // Nothing to do.
    }

    abstract fun pause()

    abstract fun play()

    abstract fun stop()

    abstract fun setLooping(looping: Boolean?)

    abstract fun playUrl(url: String)

    abstract fun prepareUrls(mediaFiles: List<MediaItem>)

    abstract fun reset()

    abstract fun release()

    abstract val mediaFile: String?

    open fun toMediaException(
        error: Throwable? = null,
        actualMessage: String? = null
    ): InternalMediaLibraryException =
        InternalMediaLibraryException(mediaFile.orEmpty(), actualMessage, error)

}
