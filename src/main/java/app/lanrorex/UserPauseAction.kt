/*
 * Advances the fragment's full-screen player to its next item as a user action; it throws if the
 * view or player is absent.
 */
package app.lanrorex

import com.velrevo.R
import com.velrevo.mediaplayer.internal.playback.PlaybackInitiator
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

class UserPauseAction(
    private val owner: StoryPlayerFragment,
) : () -> Unit {
    override fun invoke() {
        owner.requireView().findViewById<FullScreenMediaPlayer>(R.id.cvFullScreenMediaPlayer)!!
            .playNext(PlaybackInitiator.USER)
    }

}
