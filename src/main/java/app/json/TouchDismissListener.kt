/*
 * Feeds every touch into one GestureDetector whose callbacks call the two abstract hooks, and
 * returns what the detector returns.
 */
package app.json

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Touches on a popup's view: a tap accepts it, a swipe away dismisses it.
 */
abstract class TouchDismissListener(context: Context) : View.OnTouchListener {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true from onDown claims the gesture, so later events reach the detector and it
        // can recognize taps and flings.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onTouchAccepted()
            return true
        }

        // Any fling the detector reports counts as a dismissal, whatever its direction.
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            onTouchDismissed()
            return true
        }
    })

    abstract fun onTouchDismissed()

    abstract fun onTouchAccepted()

    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
