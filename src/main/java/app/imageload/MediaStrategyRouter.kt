package app.imageload

import app.fullscreenplayer.MediaItem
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
    val errorListener: MediaErrorListener?
) {

    private var currentType: MediaType? = null
    private var source = MediaFilesIterator()

    var onNext: ((PlaybackInitiator) -> Unit)? = null
    var onPrevious: ((PlaybackInitiator) -> Unit)? = null
    var onPlaylistEnd: ((PlaybackInitiator) -> Unit)? = null
    var onPlaylistStart: (() -> Unit)? = null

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

    // What the full-screen player (FullScreenMediaPlayer) calls on its playback context.

    private var items: List<MediaItem> = emptyList()

    val mediaFilesIterator: MediaFilesIterator
        get() = source

    /** The type of the current file; a file of no known type counts as a still image. */
    val mediaType: MediaType
        get() = typeOf(items.getOrNull(source.index)?.url.orEmpty()) ?: MediaType.IMAGE

    var isSoundOn: Boolean = true
        set(value) {
            field = value
            (strategies[MediaType.VIDEO] as? BasePresenter)?.apply { if (value) unmute() else mute() }
        }

    fun currentPlayer(): PlaybackControls? = currentStrategy?.let { PlaybackControls(it) }

    fun isSupported(url: String) = typeOf(url) != null

    fun setMediaFiles(mediaFiles: List<MediaItem>) {
        items = mediaFiles
        source = MediaFilesIterator(mediaFiles.map { it.url })
        // Each presenter prepares the playlist: the images and GIFs are preloaded by Glide, the
        // videos queued on the download service.
        strategies.values.distinct().forEach { it.prepareUrls(mediaFiles) }
    }

    /** Starts the current file from its beginning on the presenter of its type. */
    fun loadCurrent() {
        if (items.isNotEmpty()) playCurrent()
    }

    fun playNext(trigger: PlaybackInitiator) {
        if (source.hasNext()) {
            source.next()
            loadCurrent()
            onNext?.invoke(trigger)
        } else onPlaylistEnd?.invoke(trigger)
    }

    fun playPrevious(trigger: PlaybackInitiator) {
        if (source.hasPrevious()) {
            source.previous()
            loadCurrent()
            onPrevious?.invoke(trigger)
        } else onPlaylistStart?.invoke()
    }

    private fun typeOf(mediaFile: String): MediaType? = when {
        mediaFile.isImage -> MediaType.IMAGE
        mediaFile.isVideo -> MediaType.VIDEO
        mediaFile.isGif -> MediaType.GIF
        else -> null
    }
}
