/*
 * Contract a host implements to hear the full-screen player's duration, state, seek, position,
 * error, release and playback events. The playback lambdas in this package forward into it through
 * the player's nullable callbacks property, so an unset implementation simply receives nothing.
 */
package app.fullscreenplayer

import com.velrevo.mediaplayer.error_handling.exceptions.MediaFileException
import com.velrevo.mediaplayer.internal.playback.PlaybackInitiator
import com.velrevo.mediaplayer.ui.MediaType2 as MediaType

interface FullScreenMediaPlayerCallbacks {

  fun onDurationChanged(durationMs: Long)

  fun onStateChanged(currentState: Int)

  fun onRelease()

  fun onError(error: MediaFileException)

  fun onPositionSeek(positionMs: Long)

  fun onItemPositionChanged(mediaType: MediaType, positionMs: Long)

  fun onPlaybackStart(type: PlaybackInitiator)

  fun onPlaybackStateChange(type: PlaybackInitiator)

  fun onPlaybackPaused()

  fun onPlaybackEnded()

  fun onPlaybackStop(type: PlaybackInitiator)

  fun onPlaybackStarted()

  fun onReady()
}
