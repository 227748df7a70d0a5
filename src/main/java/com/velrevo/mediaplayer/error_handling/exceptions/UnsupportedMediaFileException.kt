/*
 * Builds a media file exception from a file path behind a fixed label.
 */
package com.velrevo.mediaplayer.error_handling.exceptions

class UnsupportedMediaFileException(filePath: String) : MediaFileException("Unsupported media file => $filePath")
