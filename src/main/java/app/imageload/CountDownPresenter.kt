/*
 * A media strategy over a VideoControlView that reports isGif as true and ignores looping
 * requests.
 */
package app.imageload

import app.mediaplayer.control.VideoControlView

class CountDownPresenter(view: VideoControlView) : AbstractMediaStrategy(view) {

    override val isGif: Boolean = true

    override fun setLooping(loop: Boolean?) {

    }
}
