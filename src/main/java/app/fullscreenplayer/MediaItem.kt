package app.fullscreenplayer

/**
 * One entry of a player's playlist: the media address and, for still media, how long it stays on
 * screen in milliseconds (videos play for their own length).
 */
data class MediaItem(
    val uri: String,
    val playableDuration: Long = 0L
) {
    /** The address, as the media presenters read it. */
    val url: String
        get() = uri

    /** The display time the item sets, null when it sets none (the presenters then use the view's). */
    val durationMs: Long?
        get() = playableDuration.takeIf { it > 0L }
}
