/*
 * Function object that returns a SwipeListener built by calling the player's GestureListener() on
 * every invoke.
 */
package app.fullscreenplayer

import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer
import gesture.SwipeListener

internal class CreateInnerListenerLambda(
  private val player: FullScreenMediaPlayer
) : () -> SwipeListener {

  override fun invoke(): SwipeListener {
    return player.GestureListener()
  }
}
