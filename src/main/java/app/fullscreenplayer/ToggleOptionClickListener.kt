/*
 * Click handler that flips the player's turnOnAudio setting each time it is clicked.
 */
package app.fullscreenplayer

import android.view.View
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

internal class ToggleOptionClickListener(
  private val player: FullScreenMediaPlayer
) : View.OnClickListener {

  override fun onClick(view: View?) {
    player.toggleOption()
  }

  private fun FullScreenMediaPlayer.toggleOption() {
    // The receiver and player are the same object, so copy replaces the configuration with only
    // turnOnAudio inverted; for example, true becomes false.
    configuration = configuration.copy(
      turnOnAudio = !this@ToggleOptionClickListener.player.configuration.turnOnAudio
    )
  }
}
