/*
 * Callbacks that split media file failures into recoverable and fatal ones, each carrying the
 * MediaFileException.
 */
package app.mediaplayer.control

import com.velrevo.mediaplayer.error_handling.exceptions.MediaFileException

interface MediaErrorListener {
    fun onRecoverableError(mediaFileException: MediaFileException)

    fun onFatalError(mediaFileException: MediaFileException)
}
