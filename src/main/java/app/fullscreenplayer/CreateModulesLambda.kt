/*
 * Supplies Koin injection parameters: each call packs the player's StaticImageListener,
 * PlaybackListener and ErrorListener, in that order, into a ParametersHolder, so the positions
 * must match what the resolved definition expects.
 */
package app.fullscreenplayer

import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class CreateModulesLambda(
  private val player: FullScreenMediaPlayer
) : () -> ParametersHolder {

  override fun invoke(): ParametersHolder {
    return parametersOf(
      player.StaticImageListener(),
      player.PlaybackListener(),
      player.ErrorListener()
    )
  }
}
