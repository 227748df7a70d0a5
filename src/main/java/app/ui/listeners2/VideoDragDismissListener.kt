/*
 * Handles drag gestures on the video screen. A downward drag sends a StopEvent to incomingEvents
 * and then finishes the activity; other directions do nothing.
 */
package app.ui.listeners2

import app.lanrorex.ProductVideoFragment
import com.velrevo.presentation.views.activities.VerticalVideoActivity
import com.velrevo.presentation.views.customViews.draggableSurface.DragDirection

class VideoDragDismissListener(private val activity: VerticalVideoActivity) : (DragDirection) -> Unit {

    override fun invoke(dragDirection: DragDirection) = when (dragDirection) {
        DragDirection.DOWN -> {
            activity.incomingEvents.onNext(ProductVideoFragment.PlayerEvent.StopEvent)
            activity.finish()
        }
        else -> Unit
    }

}
