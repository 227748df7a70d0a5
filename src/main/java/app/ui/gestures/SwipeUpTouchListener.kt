package app.ui.gestures

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.properties.Delegates

/**
 * Fires onSwipeUp when a drag ends at least 100 pixels above where it started.
 */
class SwipeUpTouchListener(private val onSwipeUp: () -> Unit = {}) : View.OnTouchListener {
    // Keeps the first Y of a drag: it can only be set while it is zero, or be reset to zero.
    private var startDragY by Delegates.vetoable(0f) { _, oldValue, newValue ->
        oldValue == 0f || newValue == 0f
    }
    private var lastTouchY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE) {
            // Every move tries to write here, but the veto keeps only the first Y until ACTION_UP
            // resets it.
            startDragY = event.y
            lastTouchY = event.y
        } else if (event.action == MotionEvent.ACTION_UP) {
            // A downward or flat drag never fires, since the difference would not be positive.
            if (startDragY > lastTouchY) {
                val diffY = startDragY - lastTouchY
                // Example: start 500, last 390 gives 110, which fires; 450 gives 50, which does
                // not.
                if (diffY >= 100f) {
                    onSwipeUp()
                }
            }
            // Resetting to zero lets the next gesture record a fresh start Y.
            startDragY = 0f
            lastTouchY = 0f
        }
        // Returning false leaves the event unconsumed, so the view still handles its own touches.
        return false
    }
}
