/*
 * Sealed root of media file errors; each subclass is also an IllegalArgumentException.
 */
package com.velrevo.mediaplayer.error_handling.exceptions

sealed class MediaFileException(
    mediaFile: String,
    override val message: String? = "",
    override val cause: Throwable? = null
) : IllegalArgumentException(message, cause)
