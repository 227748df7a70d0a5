/*
 * Presenter that cannot be suspended: setSuspended ignores its argument and isSuspended always
 * returns false.
 */
package app.imageload

import app.mediaplayer.control.VideoControlView

class DisabledPresenter(view: VideoControlView) : ProductDefinitions(view) {

    override fun setSuspended(suspended: Boolean?) {}

    override fun isSuspended(): Boolean = false
}
