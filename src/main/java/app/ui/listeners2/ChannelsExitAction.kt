/*
 * Exit action that pushes ErrorState to the channels pager adapter's event subject rather than
 * finishing the activity.
 */
package app.ui.listeners2

import app.lanrorex.StoryChannelFragment
import com.velrevo.presentation.views.activities.ChannelsActivity

class ChannelsExitAction(
    private val activity: ChannelsActivity
) : () -> Unit {

    override fun invoke() {
        activity.channelsPagerAdapter.eventsSubject.onNext(StoryChannelFragment.ChannelViewState.ErrorState)
    }
}
