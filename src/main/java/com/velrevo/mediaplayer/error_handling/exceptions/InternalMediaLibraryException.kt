/*
 * Wraps a media library failure, handing the superclass the cause's message if no message is
 * given.
 */
package com.velrevo.mediaplayer.error_handling.exceptions

class InternalMediaLibraryException(
    mediaFile: String,
    override val message: String?,
    override val cause: Throwable?
) : MediaFileException(mediaFile, message ?: cause?.message, cause)
