package ui.stories.progress

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.j0_2
import app.player.SegmentedProgressBarState
import com.velrevo.mediaplayer.stories.SegmentedProgressBar

/**
 * Builds the mediator that relays progress-bar state from the bar's own LiveData through the j0_2
 * observer.
 */
class ProgressLiveDataInit(
    private val progressBar: SegmentedProgressBar,
) : () -> MediatorLiveData<SegmentedProgressBarState> {

    override fun invoke(): MediatorLiveData<SegmentedProgressBarState> {
        val liveDataSource = progressBar.getLiveDataOf()
        val mediatorLiveData = MediatorLiveData<SegmentedProgressBarState>()
        val sourceObserver = j0_2(mediatorLiveData)
        mediatorLiveData.addSource(liveDataSource, sourceObserver)
        return mediatorLiveData
    }
}
