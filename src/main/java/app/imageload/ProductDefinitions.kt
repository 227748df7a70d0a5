/*
 * Abstract base that redirects looping and the GIF check to two abstract methods. isGif is a
 * getter, so every read calls isSuspended and gives its current answer.
 */
package app.imageload

import app.mediaplayer.control.VideoControlView

/**
 * The still-image presenter's base (DisabledPresenter): an [AbstractMediaStrategy] whose looping
 * and GIF checks go through the presenter's setSuspended and isSuspended.
 */
abstract class ProductDefinitions(view: VideoControlView) : AbstractMediaStrategy(view) {

    abstract fun setSuspended(suspended: Boolean?)

    abstract fun isSuspended(): Boolean

    override fun setLooping(loop: Boolean?) = setSuspended(loop)

    override val isGif: Boolean
        get() = isSuspended()
}
