package ui.stories.progress

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.player.SegmentedProgressBarState
import com.velrevo.mediaplayer.stories.SegmentedProgressBar

/**
 * Builds the mediator that relays progress-bar state from the bar's own LiveData through
 * Transformations.distinctUntilChanged.
 */
class ProgressLiveDataInit(
    private val progressBar: SegmentedProgressBar,
) : () -> LiveData<SegmentedProgressBarState> {

    override fun invoke(): LiveData<SegmentedProgressBarState> {
        val liveDataSource = SegmentedProgressBar.getLiveDataOf(progressBar)
        return Transformations.distinctUntilChanged(liveDataSource)
    }
}
