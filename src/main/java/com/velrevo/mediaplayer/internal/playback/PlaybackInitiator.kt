package com.velrevo.mediaplayer.internal.playback

/**
 * Records whether a playback change came from the user or the player itself.
 */
internal enum class PlaybackInitiator {
    USER,
    PLAYER
}
