/*
 * Keeps the player's overlay views opposite to the ExoPlayer controller, fading them out or in
 * whenever the controller's visibility changes.
 */
package app.fullscreenplayer

import android.view.View
import app.animation.animateFadingIn
import app.animation.animateFadingOut
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

internal class PlayerVisibilityListener(
  private val player: FullScreenMediaPlayer
) : com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {

  override fun onVisibilityChange(visibility: Int) {
    // Any value other than VISIBLE, such as INVISIBLE or GONE, fades the overlays back in.
    if (visibility == View.VISIBLE) {
      player.overlayViews.animateFadingOut()
    } else {
      player.overlayViews.animateFadingIn()
    }
  }
}
