/*
 * Wraps a two-Float lambda as a DragOffsetListener, passing the X and Y offsets straight through.
 */
package app.ui.gestures

class DragOffsetCallback(private val callback: (Float, Float) -> Unit) : DragOffsetListener{
    override fun onDragOffsetChanged(offsetX: Float, offsetY: Float) {
        callback(offsetX, offsetY)
    }
}
