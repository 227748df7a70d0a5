package app.ui.listeners2

import com.velrevo.presentation.models.channels.CloseTrigger
import com.velrevo.presentation.views.activities.ChannelsActivity

/**
 * Fired on overscroll past the last channel; its own close trigger keeps it distinct from a
 * drag-down close.
 */
internal class ChannelOverscrollAction(
    private val activity: ChannelsActivity
) : Function0<Unit> {

    override fun invoke() {
        // Overscrolling past the last channel closes the screen.
        activity.closeWithTrigger(CloseTrigger.USER_OVERSCROLL_LAST_CHANNEL)
    }
}
