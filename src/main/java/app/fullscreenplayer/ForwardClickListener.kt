/*
 * Click handler that seeks the player forward by the configured jump and spins the forward icon 90
 * degrees.
 */
package app.fullscreenplayer

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.velrevo.R
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

internal class ForwardClickListener(
  private val player: FullScreenMediaPlayer
) : View.OnClickListener {

  override fun onClick(view: View?) {
    with(player) {
      fastForward(configuration.jumpToPositionByMs)
      // The !! throws if the player has no imvForward view, after the seek has already run.
      val imvForward = findViewById<AppCompatImageView>(R.id.imvForward)!!
      animateRotation(imvForward, 90f)
    }
  }
}
