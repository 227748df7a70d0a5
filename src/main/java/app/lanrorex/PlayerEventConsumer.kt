/*
 * Maps each channel view state emitted by an RxJava stream onto one player or fragment action.
 */
package app.lanrorex

import app.lanrorex.StoryChannelFragment.ChannelViewState
import io.reactivex.functions.Consumer as Consumer2
import com.velrevo.R
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

class PlayerEventConsumer<T>(
    val fragment: StoryChannelFragment
) : Consumer2<T> {

    override fun accept(t: T) {
        // The unchecked cast throws ClassCastException if the stream emits anything that is not a
        // ChannelViewState.
        when (t as ChannelViewState) {
            // Idle resumes the full-screen player, Loading cancels its auto-hide, and Ready pauses
            // playback through the fragment.
            ChannelViewState.IdleState -> {
                (fragment.findCachedViewById(R.id.cvFullScreenMediaPlayer) as FullScreenMediaPlayer).resumePlayback()
            }
            ChannelViewState.LoadingState -> {
                (fragment.findCachedViewById(R.id.cvFullScreenMediaPlayer) as FullScreenMediaPlayer).cancelAutoHide()
            }
            ChannelViewState.ReadyState -> {
                fragment.pausePlayback()
            }
            // The fragment moves to another channel only when it reports that a skip is possible;
            // otherwise the error state causes no action here.
            ChannelViewState.ErrorState -> {
                if(fragment.canSkipChannel()) {
                    fragment.skipChannel()
                }
            }
        }
    }

}
