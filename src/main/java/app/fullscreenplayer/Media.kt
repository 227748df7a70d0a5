/*
 * Pairs a media URL string with its duration in milliseconds.
 */
package app.fullscreenplayer

data class Media(
    val urlResource: String,
    val durationMs: Long
)
