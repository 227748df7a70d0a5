package app.fullscreenplayer

/**
 * One entry of a player's playlist: the media address and, for still media, how long it stays on
 * screen in milliseconds (videos play for their own length).
 */
data class MediaItem(
    val uri: String,
    val playableDuration: Long = 0L
)
