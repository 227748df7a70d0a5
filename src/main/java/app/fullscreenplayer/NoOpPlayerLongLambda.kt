/*
 * Shared do-nothing handler for callbacks that take a MediaType and a Long.
 */
package app.fullscreenplayer

import com.velrevo.mediaplayer.ui.MediaType2 as MediaType

internal object NoOpPlayerLongLambda : (MediaType, Long) -> Unit {

  override fun invoke(p1: MediaType, p2: Long) {}
}
