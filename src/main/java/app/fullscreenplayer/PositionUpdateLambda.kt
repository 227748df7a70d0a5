/*
 * Reports (current, new) positions to onPositionUpdated; the current position falls back to 0 when
 * exoPlayer is null.
 */
package app.fullscreenplayer

import com.velrevo.mediaplayer.ui.EmbeddableMediaPlayer

internal class PositionUpdateLambda(
  private val player: EmbeddableMediaPlayer
) : (Long) -> Unit {

  override fun invoke(newPosition: Long) {
    player.onPositionUpdated.invoke(player.exoPlayer?.currentPosition ?: 0L, newPosition)
  }
}
