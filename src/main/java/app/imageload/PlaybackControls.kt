/*
 * Wraps one MediaStrategy and forwards the player's calls to it under the strategy's own names;
 * for example, resume becomes play and playFallback becomes playUrl.
 */
package app.imageload

/**
 * What the full-screen player's controls (FullScreenMediaPlayer) drive on the file being shown:
 * its presenter, under the names the player calls.
 */
internal class PlaybackControls(private val strategy: MediaStrategy) {

    /**
     * Every assignment is forwarded to setLooping, even one that repeats the current value; the
     * field only mirrors the last value set.
     */
    var isLooping: Boolean = false
        set(value) {
            field = value
            strategy.setLooping(value)
        }

    fun pause() = strategy.pause()

    fun stop() = strategy.stop()

    fun resume() = strategy.play()

    // The presenters keep no auto-hide of their own: the player view's controller times out by
    // itself, and showing it again restarts that.
    fun cancelAutoHide() = Unit

    // Only a video moves within its file; still images and GIFs keep their timer.
    fun fastForward(offsetMs: Int) {
        (strategy as? BasePresenter)?.seekForward(offsetMs)
    }

    /**
     * As with fastForward, a strategy that is not a BasePresenter ignores rewind.
     */
    fun rewind(offsetMs: Int) {
        (strategy as? BasePresenter)?.seekBackward(offsetMs)
    }

    fun playFallback(url: String) = strategy.playUrl(url)
}
