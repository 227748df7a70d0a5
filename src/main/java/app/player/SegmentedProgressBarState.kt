/*
 * Immutable bar state with one PlaybackState per segment; the active index is computed once at
 * construction, and withSegments returns a new copy.
 */
package app.player

import app.player.PlaybackState.SegmentPause
import app.player.PlaybackState.SegmentReset
import app.player.PlaybackState.SegmentResume
import app.player.PlaybackState.SegmentStart

data class SegmentedProgressBarState(
  val segments: List<PlaybackState> = emptyList()
) {
  /**
   * First segment that is started, paused, resumed or reset; finished and skipped ones are passed
   * over, giving -1 when none match.
   */
  val activeSegmentIndex = segments.indexOfFirst {
    it is SegmentStart || it is SegmentPause || it is SegmentResume || it is SegmentReset
  }
  val hasActiveSegment = activeSegmentIndex > -1

  fun withSegments(segments: List<PlaybackState>) = copy(segments = segments)
}
