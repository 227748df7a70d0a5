/*
 * Holds a SegmentedProgressBar. Each call creates a SegmentsObserver that reaches that bar through
 * this factory.
 */
package ui.stories.progress

import app.player.SegmentedProgressBarState
import com.velrevo.mediaplayer.stories.SegmentedProgressBar

class ObserverFactory(
    val progressBar: SegmentedProgressBar
) : () -> SegmentsObserver<SegmentedProgressBarState> {

    override fun invoke() = SegmentsObserver<SegmentedProgressBarState>(this)
}
