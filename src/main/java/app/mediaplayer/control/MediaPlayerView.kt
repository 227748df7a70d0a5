package app.mediaplayer.control

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer as d_2

/**
 * A view that shows playback controls for a player.
 */
interface MediaPlayerView : PlaybackController {
    fun setControlsVisible(visible: Boolean)

    /**
     * Attaches the player whose playback these controls drive.
     */
    fun setPlayer(player: d_2)

    fun getContext(): Context?
}
