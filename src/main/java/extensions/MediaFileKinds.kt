/*
 * Property-style views of the app.mediafile checks; the import aliases keep those functions apart
 * from these same-named properties. getUrlsDistinct keeps each address at its first position.
 */
package extensions

import app.fullscreenplayer.MediaItem
import app.mediafile.isGif as isGifFile
import app.mediafile.isImage as isImageFile
import app.mediafile.isVideo as isVideoFile

// The kinds of a media file by its address (app.mediafile), as the media presenters read them.

val String.isGif: Boolean
    get() = isGifFile()

val String.isImage: Boolean
    get() = isImageFile()

val String.isVideo: Boolean
    get() = isVideoFile()

/** The playlist's addresses, each once. */
fun List<MediaItem>.getUrlsDistinct(): List<String> = map { it.url }.distinct()
