/*
 * Playback states for progress bar segments; toString returns each state's label, which differs
 * from its object name, and SegmentStart also prints its duration.
 */
package app.player

sealed class PlaybackState(val name: String) {
  data class SegmentStart(val animationDuration: Long) : PlaybackState("Playing") {
    override fun toString(): String = "Playing(animationDuration=$animationDuration)"
  }
  object SegmentFinish : PlaybackState("Waiting")
  object SegmentReset : PlaybackState("ReadyToPlay")
  object SegmentSkip : PlaybackState("Ended")
  object SegmentPause : PlaybackState("Paused")
  object SegmentResume : PlaybackState("Resumed")

  override fun toString(): String = name
}
