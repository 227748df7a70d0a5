package app.fullscreenplayer

import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.velrevo.R
import com.velrevo.mediaplayer.ui.EmbeddableMediaPlayer

class PlayPauseClickListener(private val player: EmbeddableMediaPlayer) :
    View.OnClickListener {

    override fun onClick(view: View) {
        (player.findCachedViewById(R.id.playerView) as PlayerView).run {
            // Hide the controller when it is showing, otherwise show it
            // A null controller counts as hidden, so the click shows it.
            if (isControllerVisible) {
                hideController()
            } else showController()
        }
    }
}
