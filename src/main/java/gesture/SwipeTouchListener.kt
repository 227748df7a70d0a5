/*
 * Sorts touches on a view into taps, misses, long presses and vertical swipes for a SwipeListener.
 * onTouch first hands every event to the listener. It then decides tap or miss itself from the
 * down and up events, using the down fields as state shared between those two branches. Finally it
 * feeds the event to a GestureDetector, whose inner listener reports long presses and vertical
 * flings.
 */
package gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SwipeTouchListener(context: Context,
                         private val listener: SwipeListener
): View.OnTouchListener {

    private val gestureDetector: GestureDetector = GestureDetector(context, SwipeGestureListener())
    private var downX = 0f
    private var downY = 0f
    private var downTime: Long = 0

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        listener.onTouchEvent(view, event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downTime = System.currentTimeMillis()
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // A short touch that barely moved counts as a tap
                val upX = event.x
                val upY = event.y
                // Example: a down at (10,10) and an up at (60,80) after 120 ms gives 120 ms, under
                // 200, and a distance of 50+70=120, under 150, so it is a tap; 300 ms or a
                // distance of 160 would make it a miss.
                val isTouch = (System.currentTimeMillis() - downTime) < 200
                val deltaX = abs(upX - downX)
                val deltaY = abs(upY - downY)
                val isValidTapPosition = deltaX + deltaY < 150
                if (isTouch && isValidTapPosition) {
                    view.performClick()
                    listener.onTap(view, upX, upY)
                } else {
                    listener.onMiss(view)
                }
            }
        }
        // The view sees this result rather than the tap decision above, so one up event can report
        // a tap and also a swipe when it moved 100 to 150 px vertically.
        return gestureDetector.onTouchEvent(event)
    }

    private inner class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true makes onTouch report the down event as consumed.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onLongPress(event: MotionEvent) {
            listener.onLongPress()
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            var result: Boolean
            try {
                // A null start event throws here and the catch reports no fling; a positive diffY
                // means the finger moved down.
                val diffY = e2.y - e1!!.y
                if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        listener.onSwipeDown()
                    } else {
                        listener.onSwipeUp()
                    }
                    result = true
                } else {
                    result = false
                }
            } catch (exception: Throwable) {
                result = false
            }
            return result
        }
    }
    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
