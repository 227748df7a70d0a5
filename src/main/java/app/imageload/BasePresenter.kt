/*
 * Abstract adapter between MediaStrategy and a presenter. The four MediaStrategy overrides forward
 * to abstract methods that a subclass implements. The seeking, mute and unmute methods are reached
 * by casting to this type, as PlaybackControls does.
 */
package app.imageload

import app.fullscreenplayer.MediaItem

/**
 * The video presenter's side of [MediaStrategy] (VideoPresenter): the strategy's calls go to the
 * presenter's own names, and it adds the seeking and sound that the full-screen player's controls
 * use.
 */
abstract class BasePresenter : MediaStrategy() {

    abstract fun seekForward(milliseconds: Int)

    abstract fun seekBackward(milliseconds: Int)

    abstract fun mute()

    abstract fun unmute()

    abstract fun startDownloads(mediaFiles: List<MediaItem>)

    abstract fun restart()

    abstract fun setRepeat(repeatEnabled: Boolean?)

    abstract fun stopPlayback()

    /**
     * Each override is a one-line delegation; for example, setLooping(null) calls setRepeat(null)
     * with the null kept.
     */
    override fun prepareUrls(mediaFiles: List<MediaItem>) = startDownloads(mediaFiles)

    override fun reset() = restart()

    override fun setLooping(looping: Boolean?) = setRepeat(looping)

    override fun stop() = stopPlayback()
}
