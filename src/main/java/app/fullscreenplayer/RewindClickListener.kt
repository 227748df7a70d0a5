/*
 * Click handler that seeks the player back by the configured jump and spins the rewind icon minus
 * 90 degrees.
 */
package app.fullscreenplayer

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.velrevo.R
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

internal class RewindClickListener(
  private val player: FullScreenMediaPlayer
) : View.OnClickListener {

  override fun onClick(view: View) {
    with(player) {
      rewind(configuration.jumpToPositionByMs)
      // The !! throws if the player has no imvRewind view, after the rewind has already run.
      val imvRewind = findViewById<AppCompatImageView>(R.id.imvRewind)!!
      animateRotation(imvRewind, -90f)
    }
  }
}
