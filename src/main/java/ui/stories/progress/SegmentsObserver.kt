/*
 * Observes SegmentedProgressBarState and applies each segment's PlaybackState to the
 * SegmentedProgressBar held by the factory. Skip and reset end the segment, finish makes it wait,
 * and start runs the fill on its SegmentView. Pause and resume set the flags that
 * PausableScaleAnimation reads on each frame.
 */
package ui.stories.progress

import android.view.View
import androidx.lifecycle.Observer
import app.player.PlaybackState
import app.player.SegmentedProgressBarState
import com.velrevo.mediaplayer.stories.SegmentedProgressBar

class SegmentsObserver<T>(
    private val barSource: ObserverFactory,
) : Observer<T> {

    override fun onChanged(t: T) {
        // The cast is unchecked, so a value of any other type throws here.
        val progressBar: SegmentedProgressBarState = t as SegmentedProgressBarState
        progressBar.segments.forEachIndexed { index, playbackState ->
            val progressBar = barSource.progressBar
            when (playbackState) {
                is PlaybackState.SegmentSkip -> SegmentedProgressBar.endSegment(progressBar, index)
                is PlaybackState.SegmentFinish -> SegmentedProgressBar.waitSegment(progressBar, index)
                is PlaybackState.SegmentReset -> SegmentedProgressBar.endSegment(progressBar, index)
                is PlaybackState.SegmentStart -> {
                    // The segment is found by its tag. If no view has that tag, or the view is not
                    // a SegmentView, the state is ignored.
                    val segmentView = progressBar.findViewWithTag<View>(progressBar.getSegmentTag(index)) as? SegmentView
                    segmentView?.animateFill(playbackState.animationDuration)
                }
                is PlaybackState.SegmentPause -> {
                    val segmentView: SegmentView? =
                        progressBar.findViewWithTag<View>(progressBar.getSegmentTag(index)) as? SegmentView
                    segmentView?.let { segment ->
                        val animation = segment.progressAnimation
                        // Only the first pause clears the elapsed time, so the animation records
                        // it again on the next frame. A repeated pause keeps the value already
                        // recorded.
                        if (!animation.isPaused.get()) {
                            animation.elapsedTimeAtPause.set(0L)
                            animation.isPaused.set(true)
                        }
                    }
                }
                is PlaybackState.SegmentResume -> {
                    val segmentView: SegmentView? =
                        progressBar.findViewWithTag<View>(progressBar.getSegmentTag(index)) as? SegmentView
                    // elapsedTimeAtPause is left as it is, and the next pause clears it.
                    segmentView?.progressAnimation?.isPaused?.set(false)
                }
            }
        }
    }
}
