package app.mediaplayer.control

import androidx.appcompat.widget.AppCompatImageView

/**
 * Playback controller that also exposes its play button and duration.
 */
interface VideoControlView : PlaybackController {
    fun getPlayButton(): AppCompatImageView

    fun getDuration(): Long

    /** The shown file's time is over. */
    fun playNext()
}
