/*
 * Adapts a plain lambda to the DragDirectionListener interface, passing each DragDirection to it
 * unchanged.
 */
package app.ui.gestures

import com.velrevo.presentation.views.customViews.draggableSurface.DragDirection

class DragDirectionCallback(private val callback: (DragDirection) -> Unit) : DragDirectionListener{
    override fun onDragDirectionChanged(dragDirection: DragDirection) {
        callback(dragDirection)
    }
}
