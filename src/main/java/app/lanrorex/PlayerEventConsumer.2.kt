/*
 * Reacts to ProductVideoFragment's player events: a stop reports watch time, and a replay records
 * a call-to-action click and opens product detail only when showSeeMore is set. Values that match
 * no branch are ignored.
 */
package app.lanrorex

import io.reactivex.functions.Consumer as d_2
import app.lanrorex.ProductVideoFragment.PlayerEvent

class VideoPlayerEventConsumer<T>(
    private val fragment: ProductVideoFragment,
) : d_2<T> {
    override fun accept(t: T) {
        when (t) {
            PlayerEvent.StopEvent -> {
                fragment.reportWatchTime()
            }
            PlayerEvent.ConfigChangedEvent -> {
                with(fragment) {
                    // Copies the current configuration with audio turned on, then assigns the copy
                    // back to the player.
                    cvFullScreenMediaPlayer.configuration =
                        getPlayerConfiguration().copy(
                            turnOnAudio = true
                        )
                }
            }
            PlayerEvent.ReplayEvent -> {
                with(fragment) {
                    if (getPlayerConfiguration().showSeeMore) {
                        sendPlaybackEvent()
                        openProductDetail()
                    }
                }
            }
        }
    }
}
