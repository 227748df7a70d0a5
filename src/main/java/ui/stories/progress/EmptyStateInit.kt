/*
 * Function object returning a new MutableLiveData holding a default SegmentedProgressBarState on
 * each call.
 */
package ui.stories.progress

import androidx.lifecycle.MutableLiveData
import app.player.SegmentedProgressBarState

object EmptyStateInit : () -> MutableLiveData<SegmentedProgressBarState> {

    override fun invoke() = MutableLiveData<SegmentedProgressBarState>(SegmentedProgressBarState())
}
