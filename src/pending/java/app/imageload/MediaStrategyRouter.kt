package app.imageload

import app.mediaplayer.control.MediaErrorListener
import com.velrevo.mediaplayer.error_handling.exceptions.UnsupportedMediaFileException
import com.velrevo.mediaplayer.internal.playback.PlaybackInitiator
import com.velrevo.mediaplayer.ui.MediaType
import extensions.isGif
import extensions.isImage
import extensions.isVideo
import mediafiles.MediaFilesIterator

/**
 * Class that decides and delegates which media [MediaStrategy] will handle the playback of the source.
 */
internal class MediaStrategyRouter(
    private val strategies: Map<MediaType, MediaStrategy>,
    private val errorListener: MediaErrorListener?
) {

    private var currentType: MediaType? = null
    private val source = MediaFilesIterator()

    var onVideo: ((PlaybackInitiator) -> Unit)? = null
    var onImage: ((PlaybackInitiator) -> Unit)? = null
    var onGif: ((PlaybackInitiator) -> Unit)? = null
    var onStop: (() -> Unit)? = null

    private fun selectType(mediaFile: String): Boolean {
        // The outgoing strategy is paused even when the new file turns out unsupported.
        currentStrategy?.pause()
        // The first matching check wins, so the order matters if the url checks overlap.
        currentType = when {
            mediaFile.isImage -> MediaType.IMAGE
            mediaFile.isVideo -> MediaType.VIDEO
            mediaFile.isGif -> MediaType.GIF
            else -> return false
        }
        return true
    }

    /**
     * Null when no type is selected or the map lacks a strategy for it; callers then do nothing.
     */
    internal val currentStrategy: MediaStrategy?
        get() = currentType?.let { strategies[it] }

    fun playCurrent() {

        // On an unsupported file currentType keeps its previous value and a fatal error is
        // reported.
        if (selectType(source.current)) {
            currentStrategy?.apply {
                loadMedia(source.current)
                play()
            }
        } else errorListener?.onFatalError(UnsupportedMediaFileException(source.current))
    }

    fun setPlaybackActive(backActive: Boolean) {
        // Both hooks are no-ops unless the strategy overrides them.
        if (backActive) currentStrategy?.onStart() else currentStrategy?.onResume()

    }
}
