/*
 * Single-method contract through which a DragDirection value is handed to a listener.
 */
package app.ui.gestures

import com.velrevo.presentation.views.customViews.draggableSurface.DragDirection

interface DragDirectionListener {
    fun onDragDirectionChanged(dragDirection: DragDirection)
}
