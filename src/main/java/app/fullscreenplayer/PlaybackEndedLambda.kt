/*
 * Forwards the playback-ended event to the player's callbacks, doing nothing when none are set.
 */
package app.fullscreenplayer

import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

class PlaybackEndedLambda(
  private val player: FullScreenMediaPlayer
) : () -> Unit {
  override fun invoke() {
    player.callbacks?.onPlaybackEnded()
  }
}
