/*
 * Contract for driving playback from a view: transport control, loading a source with a retry
 * count, and access to its error listener.
 */
package app.mediaplayer.control

import com.velrevo.mediaplayer.ui.MediaType2 as MediaType

interface PlaybackController {
    fun onPause()

    fun getErrorListener() : MediaErrorListener

    fun resetPlayback()

    fun seekTo(position: Long)

    fun setSource(
         mediaType: MediaType,
         retries: Long
    )

    fun setProgress(progress: Long)

    fun hideControls()
}
