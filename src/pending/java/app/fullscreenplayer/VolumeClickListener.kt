package app.fullscreenplayer

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.velrevo.R
import com.velrevo.mediaplayer.ui.EmbeddableMediaPlayer

internal class VolumeClickListener(private val player: EmbeddableMediaPlayer) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Does nothing before the ExoPlayer exists.
        player.exoPlayer?.let { exoPlayer ->
            (player.findCachedViewById(R.id.imvPlayerVolume) as AppCompatImageView).run {
                // Only exactly zero counts as muted; any other volume mutes on click.
                if (exoPlayer.A == 0f) {
                    setImageResource(R.drawable.ic_audio_on)
                    // Sets the icon and the volume together so they stay in step.
                    exoPlayer.a0(1f)
                } else {
                    setImageResource(R.drawable.ic_audio_off)
                    exoPlayer.a0(0f)
                }
            }
        }
    }

}
