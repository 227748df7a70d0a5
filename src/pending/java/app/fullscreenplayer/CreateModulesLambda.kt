package app.fullscreenplayer

import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer
import org.koin.core.parameter.parametersOf

internal class CreateModulesLambda(
  private val player: FullScreenMediaPlayer
) : () -> Any {

  override fun invoke(): Any {
    // Builds the three player modules in this order as parameters for the ImageLoader lookup.
    return parametersOf(
      player.ControlsModule(),
      player.TimelineModule(),
      player.ListenerModule()
    )
  }
}
