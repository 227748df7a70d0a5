/*
 * Click handler that toggles the ExoPlayer between muted and full volume and swaps the volume icon
 * to match the new state.
 */
package app.fullscreenplayer

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.velrevo.R
import com.velrevo.mediaplayer.ui.EmbeddableMediaPlayer

internal class VolumeClickListener(private val player: EmbeddableMediaPlayer) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Nothing happens, and the icon is left unchanged, while exoPlayer is null.
        player.exoPlayer?.let { exoPlayer ->
            (player.findCachedViewById(R.id.imvPlayerVolume) as AppCompatImageView).run {
                // Only an exact 0 counts as muted, so any other level, such as 0.5, is muted by
                // the click rather than raised to 1.
                if (exoPlayer.volume == 0f) {
                    setImageResource(R.drawable.ic_audio_on)
                    exoPlayer.volume = 1f
                } else {
                    setImageResource(R.drawable.ic_audio_off)
                    exoPlayer.volume = 0f
                }
            }
        }
    }

}
