/*
 * Drag callback for the channels screen that closes the activity and records the user drag-down
 * trigger as the reason.
 */
package app.ui.listeners2

import com.velrevo.presentation.models.channels.CloseTrigger
import com.velrevo.presentation.views.activities.ChannelsActivity
import com.velrevo.presentation.views.customViews.draggableSurface.DragDirection

internal class ChannelDragListener(
    private val activity: ChannelsActivity
) : Function1<DragDirection, Unit> {

    override fun invoke(direction: DragDirection) {
        // Every other direction is ignored, so only a downward drag reaches closeWithTrigger.
        if (direction == DragDirection.DOWN) {
            // Dragging down closes the screen.
            activity.closeWithTrigger(CloseTrigger.USER_DRAG_DOWN)
        }
    }
}
