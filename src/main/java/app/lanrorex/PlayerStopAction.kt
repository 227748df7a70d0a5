/*
 * Invoking it calls cancelAutoHide on the owner's full-screen media player view.
 */
package app.lanrorex

import kotlinx.android.synthetic.main.fragment_fullscreen_media_player.*

class PlayerStopAction(private val owner: StoryChannelFragment) : () -> Unit {
    override fun invoke() {
        owner.cvFullScreenMediaPlayer.cancelAutoHide()
    }
}
