/*
 * Single-method contract for receiving an X and Y drag offset pair as Floats.
 */
package app.ui.gestures

interface DragOffsetListener {
    fun onDragOffsetChanged(offsetX: Float, offsetY: Float)
}
