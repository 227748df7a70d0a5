/*
 * Says whether a user or the player itself started a playback change.
 */
package com.velrevo.mediaplayer.internal.playback

enum class PlaybackInitiator {
    USER,
    PLAYER
}
