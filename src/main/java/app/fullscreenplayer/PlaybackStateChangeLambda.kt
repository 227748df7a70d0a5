/*
 * Relays a playback state change, with its PlaybackInitiator, to the player's callbacks; the call
 * is skipped when callbacks is null.
 */
package app.fullscreenplayer

import com.velrevo.mediaplayer.internal.playback.PlaybackInitiator
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

class PlaybackStateChangeLambda(
  private val player: FullScreenMediaPlayer
) : (PlaybackInitiator) -> Unit {
  override fun invoke(state: PlaybackInitiator) {
    player.callbacks?.onPlaybackStateChange(state)
  }
}
