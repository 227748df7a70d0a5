/*
 * Callbacks a touch handler reports: raw events, taps or misses, long presses and vertical swipes.
 */
package gesture

import android.view.MotionEvent
import android.view.View

interface SwipeListener {
    fun onMiss(view: View)
    fun onTap(view: View, x: Float, y: Float)
    fun onTouchEvent(view: View, event: MotionEvent): Boolean
    fun onLongPress()
    fun onSwipeDown()
    fun onSwipeUp()
}
