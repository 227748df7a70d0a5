package app.fullscreenplayer

import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

internal class CreateInnerListenerLambda(
  private val player: FullScreenMediaPlayer
) : () -> Any {

  override fun invoke(): Any {
    // Creates a new listener on every call.
    return player.InnerListener()
  }
}
