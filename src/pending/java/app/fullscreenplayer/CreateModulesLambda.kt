package app.fullscreenplayer

import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

internal class CreateModulesLambda(
  private val player: FullScreenMediaPlayer
) : () -> Any {

  override fun invoke(): Any {
    // Builds the three player modules in this order as parameters for the ImageLoader lookup.
    return wn.b_2.h(
      player.ControlsModule(),
      player.TimelineModule(),
      player.ListenerModule()
    )
  }
}
